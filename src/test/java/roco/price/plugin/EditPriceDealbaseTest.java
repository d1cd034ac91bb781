/*
 * Tests EditPriceDealbase against one fixed JSON balance: each test sets an order price, runs
 * calcudate or uncalcudate, and compares the status with three amounts. BigDecimal.equals compares
 * scale, so the expected strings also fix the scale, such as "20.00" for changed values and "30"
 * for untouched ones.
 */
package roco.price.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

public class EditPriceDealbaseTest {

    private static final String DATA = "{\"shengYu\":30,\"yuJi\":5,\"shiJi\":1,\"zheKou\":0.05}";

    private EditPriceDealbase price(String orderPrice, boolean isCalcudate) {
        EditPriceDealbase price = new EditPriceDealbase(DATA, isCalcudate);
        price.setOrderPrice(new BigDecimal(orderPrice));
        return price;
    }

    private void assertAmounts(EditPriceDealbase price, char status, String surplus, String predict, String actual) {
        assertEquals(status, price.getStatus());
        assertEquals(new BigDecimal(surplus), price.getSurplusAmount());
        assertEquals(new BigDecimal(predict), price.getPredictAmount());
        assertEquals(new BigDecimal(actual), price.getActualAmount());
    }

    @Test
    public void calcudateBooksDiscountedAmount() {
        EditPriceDealbase price = price("200", true);
        price.calcudate();
        // 200 × 0.05 = 10.00, which comes off the surplus (30 − 10) and is added to predicted (5 +
        // 10) and to actual (1 + 10). With the flag false, actual stays 1.
        assertEquals(new BigDecimal("10.00"), price.getCalcudateAmount());
        assertAmounts(price, 'Y', "20.00", "15.00", "11.00");

        price = price("200", false);
        price.calcudate();
        assertAmounts(price, 'Y', "20.00", "15.00", "1");
    }

    @Test
    public void calcudateRefusesZeroPriceAndAmountAboveSurplus() {
        EditPriceDealbase price = price("0", true);
        price.calcudate();
        assertAmounts(price, 'N', "30", "5", "1");

        // 700 × 0.05 = 35 exceeds the surplus of 30, so the status is N and no amount changes.
        price = price("700", true);
        price.calcudate();
        assertAmounts(price, 'N', "30", "5", "1");
    }

    @Test
    public void uncalcudateBooksFullOrderPrice() {
        EditPriceDealbase price = price("20", true);
        // uncalcudate books the full 20, giving surplus 10, predicted 25 and actual 21. A price of
        // 40 exceeds the surplus of 30 and is refused.
        price.uncalcudate();
        assertAmounts(price, 'Y', "10", "25", "21");

        price = price("40", true);
        price.uncalcudate();
        assertAmounts(price, 'N', "30", "5", "1");
    }
}
