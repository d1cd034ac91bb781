/*
 * Reads four amounts from a JSON string and checks whether an order price fits within the surplus
 * amount. If it fits, the amount is moved from surplus into the predicted total, and also into the
 * actual total when the constructor flag is set. Callers construct it with the JSON and flag, call
 * setOrderPrice, then call calcudate or uncalcudate, and read status and amounts through the
 * getters. Each call re-parses the JSON, so the four amounts restart from their JSON values every
 * time.
 */
package roco.price.plugin;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;

public class EditPriceDealbase {
    //结算商返利数据源
    private String data;

    private BigDecimal surplusAmount;
    private BigDecimal predictAmount;
    private BigDecimal actualAmount;
    private BigDecimal discount;

    private BigDecimal orderPrice;
    private BigDecimal calcudateAmount;

    private char status;

    private boolean isCalcudate;

    public EditPriceDealbase(String data, boolean isCalcudate){
        this.data = data;
        this.isCalcudate = isCalcudate;
    }

    class SplitPriceData{
        private String data;
        protected SplitPriceData(String data){
            this.data = data;
        }
        public void split(){
            // Writes the parsed values straight into the outer instance's fields; a key absent
            // from the JSON leaves its field null.
            JSONObject jsonObject = JSONObject.parseObject(data);
            surplusAmount = jsonObject.getBigDecimal("shengYu");
            predictAmount = jsonObject.getBigDecimal("yuJi");
            actualAmount = jsonObject.getBigDecimal("shiJi");
            discount = jsonObject.getBigDecimal("zheKou");
        }
    }

    /**
     * 申请异价单计算
     */
    public void calcudate(){
        SplitPriceData priceData = new SplitPriceData(data);
        priceData.split();
        // orderPrice must be set first. A zero or negative price goes straight to status 'N'.
        if (orderPrice.doubleValue() > 0 ){
            // Example: price 100 with discount 0.9 gives 90.0; with surplus 120, surplus becomes
            // 30.0 and predicted rises by 90.0.
            calcudateAmount = orderPrice.multiply(discount);
            // Compared as doubles; an amount exactly equal to the surplus still passes.
            if (calcudateAmount.doubleValue() <= surplusAmount.doubleValue()){
                surplusAmount = surplusAmount.subtract(calcudateAmount);
                predictAmount = predictAmount.add(calcudateAmount);
                if (isCalcudate){
                    actualAmount = actualAmount.add(calcudateAmount);
                }
                status = 'Y';
                return;
            }
        }
        status = 'N';
    }

    /**
     * 解除异价单计算
     */
    public void uncalcudate(){
        SplitPriceData priceData = new SplitPriceData(data);
        priceData.split();
        // Uses the full order price with no discount and no positive check, and leaves
        // calcudateAmount unchanged.
        if (orderPrice.doubleValue() <= surplusAmount.doubleValue()){
            surplusAmount = surplusAmount.subtract(orderPrice);
            predictAmount = predictAmount.add(orderPrice);
            if (isCalcudate){
                actualAmount = actualAmount.add(orderPrice);
            }
            status = 'Y';
            return;
        }
        status = 'N';
    }

    public void setOrderPrice(BigDecimal orderPrice) {
        this.orderPrice = orderPrice;
    }

    public char getStatus() {
        return status;
    }

    public BigDecimal getSurplusAmount() {
        return surplusAmount;
    }

    public BigDecimal getPredictAmount() {
        return predictAmount;
    }

    public BigDecimal getActualAmount() {
        return actualAmount;
    }

    public BigDecimal getCalcudateAmount() {
        return calcudateAmount;
    }
}
