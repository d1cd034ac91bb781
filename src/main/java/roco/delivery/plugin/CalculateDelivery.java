/*
 * Works out the DW and DN supply times, an optional line code and a ZZJQLB value for either one
 * sample item or one sales header within a spart. It reads from the database through the injected
 * JdbcTemplate. A constructor fixes the scope (POSEX or SPART) and derives the repair and
 * calculate flags from the order type. setJdbcTemplate must be called before
 * calculateDelivery(true), which runs the queries and leaves the results in fields read back
 * through getters. The calculated path takes the longest per-line time, falls back to
 * standard-part maxima, may add a line surcharge, then maps the final DW to ZZJQLB; otherwise
 * dictionary defaults are used.
 */
package roco.delivery.plugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 根据样项编号或销售抬头编号以及订单类型计算DW/DN供货时间与驱动站类别
 *
 */
public class CalculateDelivery {

    /**
     * Left null by both constructors, and every query dereferences it, so it must be set through
     * setJdbcTemplate before any calculation.
     */
    private JdbcTemplate jdbcTemplate;//jdbc连接

    private String orderCode;//存在于idbext中的编号或者为销售抬头编号
    private String method;//是否以样项为处理范围，还是以销售抬头为处理范围
    /**
     * Derived in initialize() and never set by a caller: it is true only for order types OR3 and
     * OR4.
     */
    private Boolean isRepair = false;//是否维修
    private String spart;//销售体系
    private String orderType;//订单类型
    /**
     * Null until calculateDelivery(true) assigns it, and it stays null on the uncalculated path
     * when no dictionary row matches.
     */
    private Integer dwDelivery;//DW供货时间
    private Integer dnDelivery;//DN供货时间
    /**
     * Only set when the line surcharge is applied, so it stays null in every other outcome.
     */
    private String line;//线体
    private String zzjqlb;//zz驱动站
    /**
     * Becomes true for every order type except OR8, including a null order type.
     */
    private Boolean isCalculateDelivery = false;//是否计算供货时间
    /**
     * Selects the query family: POSEX filters by the sample-item number alone, and SPART filters
     * by sales header code plus spart.
     */
    public static final String METHOD_POSEX = "POSEX";
    public static final String METHOD_SPART = "SPART";
    //这里默认的都是不计算供货时间的公式返回
    private final String DICTIONARIE_CODE_ORDERTYPE = "Z_DEFAULT_DELIVERY";
    /**
     * Dictionary tree key used to map a DW value, bound as text, to a ZZJQLB code.
     */
    private final String DICTIONARIE_CODE_ZZJQLB = "Z_DELIVERY_ZZJQLB";

    /**
     * 以销售抬头为处理范围
     * @param orderCode 销售抬头编号
     * @param spart spart
     * @param orderType 订单类型
     */
    public CalculateDelivery(String orderCode,String spart,String orderType) {
        this.orderCode = orderCode;
        this.spart = spart;
        this.orderType = orderType;
        setMethod(METHOD_SPART);
        // Runs after orderType is assigned because initialize reads it; no database access happens
        // during construction.
        initialize();
    }

    /**
     * 以样项为处理范围
     * @param orderCodePosex 样项编号
     * @param orderType 订单类型
     */
    public CalculateDelivery(String orderCodePosex,String orderType) {
        // spart stays null in this scope; only the SPART queries bind it.
        this.orderCode = orderCodePosex;
        this.orderType = orderType;
        setMethod(METHOD_POSEX);
        initialize();
    }

    /**
     * Sets the two flags once per instance, and they are independent: OR3 and OR4 are calculated
     * as repairs, while OR8 is neither a repair nor calculated.
     */
    private void initialize() {
        if ("OR3".equals(this.getOrderType()) || "OR4".equals(this.getOrderType())) {
            this.setIsRepair(true);
        }
        if (!"OR8".equals(this.getOrderType())) {
            this.setIsCalculateDelivery(true);
        }
    }

    /**
     * With false nothing is queried, and every result field keeps its current value.
     */
    public void calculateDelivery(boolean isExe) {
        if (!isExe) {
            return;
        }
        if (this.getIsCalculateDelivery()) {
            this.calculateDelivery();
        } else {
            // This is an empty map when the order type has no active dictionary row; DW, DN and
            // ZZJQLB then remain unset.
            Map<String, Object> defaultDelivery = this.getSysDataDictDefaultDelivery();
            if (defaultDelivery.size() > 0) {
                // Integer.parseInt throws NumberFormatException if the column is null or
                // non-numeric, since resolverStr turns null into an empty string.
                this.setDwDelivery(Integer.parseInt(ZStringUtil.resolverStr(defaultDelivery.get("DW"))));
                this.setDnDelivery(Integer.parseInt(ZStringUtil.resolverStr(defaultDelivery.get("DN"))));
                this.setZzjqlb(ZStringUtil.resolverStr(defaultDelivery.get("ZZJQLB")));
            }
        }
    }

    /**
     * Picks one of four per-line queries by scope and repair flag and treats row 0 as the
     * governing row. It then derives DW and DN and finally ZZJQLB.
     */
    private void calculateDelivery() {
        List<Map<String, Object>> deliveryList;
        if (METHOD_POSEX.equals(this.method)) {
            // Non-repair queries group by the first character of INFO1 and sort by DW descending
            // with nulls last, so row 0 is the line with the longest DW. Repair queries are plain
            // aggregates that return one row, which may be all null.
            deliveryList = !this.isRepair ? this.getZMaxDeliveryToPosex() : this.getBMaxDeliveryToPosex();
        } else {
            deliveryList = !this.isRepair ? this.getZMaxDeliveryToSpart() : this.getBMaxDeliveryToSpart();
        }

        // An empty map here, when no row came back, sends the next check to the standard-part
        // fallback.
        Map<String, Object> delivery = this.checkListExist(deliveryList) ? deliveryList.get(0) : new HashMap<>();

        Map<String, Integer> deliveryStandar = this.getStandarList();

        // The fallback is taken only when both DW and DN are missing; if just one is present, the
        // other becomes 0 below.
        if (((delivery.get("DW") == null || "".equals(delivery.get("DW"))) &&
                 (delivery.get("DN") == null || "".equals(delivery.get("DN"))))
                && deliveryStandar.size() > 0) {
            // These are the standard-part maxima, or 8 and 8 (2 and 2 for repairs) when no
            // standard part has a positive time.
            this.setDwDelivery(deliveryStandar.get("DW"));
            this.setDnDelivery(deliveryStandar.get("DN"));
        } else {
            String dwStr = ZStringUtil.resolverStr(delivery.get("DW"));
            // A null or empty value becomes 0; for example, DW=10 with DN=null gives DW 10 and DN
            // 0.
            dwStr = "".equals(dwStr)?"0":dwStr;
            String dnStr = ZStringUtil.resolverStr(delivery.get("DN"));
            dnStr = "".equals(dnStr)?"0":dnStr;
            this.setDwDelivery(Integer.parseInt(dwStr));
            this.setDnDelivery(Integer.parseInt(dnStr));
            //维修件不需要加上线体额外时间
            if (!this.getIsRepair()) {
                boolean isMoreLine;
                if (METHOD_POSEX.equals(this.method)) {
                    isMoreLine = this.getMoreLineAddDeliveryPosex();
                } else {
                    isMoreLine = this.getMoreLineAddDeliverySpart();
                }
                // The threshold is tested on DW before the surcharge is added. For example, DW 10
                // and DN 12 across several lines, with a LINE_CONFIG M_DELIVERY of 3, gives DW 13
                // and DN 15, while DW 13 gets nothing added.
                if (this.getDwDelivery() <= 12) {
                    //只有与其他线相加的时候才返回线信息
                    if (isMoreLine) {
                        // LINE is the first INFO1 character of the longest-DW group, so the
                        // surcharge comes from that line's configuration.
                        this.setLine(ZStringUtil.resolverStr(delivery.get("LINE")));
                        Integer lineDelivery = this.getLineMaxPlusDelivery();
                        this.setDwDelivery(this.getDwDelivery() + lineDelivery);
                        this.setDnDelivery(this.getDnDelivery() + lineDelivery);
                    }
                }
            }
        }
        //判断驱动站类别
        this.setZzjqlb(this.getDataDictionarieZzjqlb());
    }

    /**
     * 返回最大的标准件类型
     * @return Map
     */
    private Map<String,Integer> getStandarList() {
        // Chooses the standard-part query by scope and repair flag. Each query returns at most one
        // row, because HAVING drops the row when the relevant maximum is not positive.
        Map<String,Integer> deliveryStandar = new HashMap<>();
        List<Map<String, Object>> list = null;
        if (METHOD_POSEX.equals(this.getMethod())) {
            list = !this.getIsRepair() ? this.getZMaxStandarPosex():this.getBMaxStandarPosex();
        } else {
            list = !this.getIsRepair() ? this.getZMaxStandarSpart():this.getBMaxStandarSpart();
        }
        //默认是8天，维修为2天
        Integer maxDnDelivery = this.getIsRepair()?2:8;
        Integer maxDwDelivery = this.getIsRepair()?2:8;
        if (this.checkListExist(list)) {
            //判断当前的标准件维修是否为空的
            String dwStr = ZStringUtil.resolverStr(list.get(0).get("DW"));
            // A null DN next to a positive DW yields 0 rather than the default of 8 or 2.
            dwStr = "".equals(dwStr)?"0":dwStr;
            String dnStr = ZStringUtil.resolverStr(list.get(0).get("DN"));
            dnStr = "".equals(dnStr)?"0":dnStr;
            maxDwDelivery = Integer.parseInt(dwStr);
            maxDnDelivery = Integer.parseInt(dnStr);
        }
        deliveryStandar.put("DW",maxDwDelivery);
        deliveryStandar.put("DN",maxDnDelivery);
        return deliveryStandar;
    }

    //标准件供货时间计算---------------------------------------开始
    /**
     * 取得同一spart的最大的供货时间（须满足同一spart）
     * @return list
     */
    private List<Map<String, Object>> getZMaxStandarSpart() {
        // This aggregate has no GROUP BY but has HAVING, so it yields either one row of maxima
        // over standard parts or no row at all. The item's IS_STANDARD is used, falling back to
        // the material head's value when null.
        String sql = "SELECT MAX(C.DW_DELIVERY) AS DW,MAX(C.DN_DELIVERY) AS DN "+
                "FROM SALE_HEADER SH "+
                "LEFT JOIN SALE_ITEM SI ON SH.ID = SI.PID "+
                "LEFT JOIN MATERIAL_HEAD MH ON SI.MATERIAL_HEAD_ID = MH.ID "+
                "LEFT JOIN COMPONENT_CONFIG C ON MH.MATNR = C.MATERIAL_CODE "+
                "WHERE SH.ORDER_CODE=? "+
                "AND MH.SALE_FOR=? "+
                "AND NVL(SI.IS_STANDARD,MH.IS_STANDARD)='1' "+
                "HAVING MAX(C.DW_DELIVERY)>0";
        // Binds the order code and then spart, matching the two placeholders in order.
        List<Map<String, Object>> list = jdbcTemplate.queryForList(sql, getOrderCode(),getSpart());
        return this.checkListExist(list)?list: new ArrayList<>();
    }

    /**
     * 取得标准件的最大的供货时间
     * @return list
     */
    private List<Map<String, Object>> getZMaxStandarPosex() {
        // Same as the spart variant, but scoped by the sample-item number alone.
        String sql = "SELECT MAX(C.DW_DELIVERY) AS DW,MAX(C.DN_DELIVERY) AS DN "+
                "FROM SALE_ITEM SI "+
                "LEFT JOIN MATERIAL_HEAD MH ON SI.MATERIAL_HEAD_ID = MH.ID "+
                "LEFT JOIN COMPONENT_CONFIG C ON MH.MATNR = C.MATERIAL_CODE "+
                "WHERE SI.ORDER_CODE_POSEX=? "+
                "AND NVL(SI.IS_STANDARD,MH.IS_STANDARD)='1' "+
                "HAVING MAX(C.DW_DELIVERY)>0";
        List<Map<String, Object>> list = jdbcTemplate.queryForList(sql, getOrderCode());
        return this.checkListExist(list)?list: new ArrayList<>();
    }

    /**
     * 维修件标准件供货时间获取
     * @return list
     */
    private List<Map<String, Object>> getBMaxStandarSpart() {
        //转Spart的维修订单最大供货时间
        String sql = "SELECT MAX(C.REPAIR_ORDER_DELIVERY) AS DW,MAX(C.REPAIR_ORDER_DELIVERY) AS DN "+
                "FROM SALE_HEADER SH "+
                "LEFT JOIN SALE_ITEM SI ON SH.ID = SI.PID "+
                "LEFT JOIN MATERIAL_HEAD MH ON SI.MATERIAL_HEAD_ID = MH.ID "+
                "LEFT JOIN COMPONENT_CONFIG C ON MH.MATNR = C.MATERIAL_CODE "+
                "WHERE SH.ORDER_CODE=? "+
                "AND MH.SALE_FOR=? "+
                "AND NVL(SI.IS_STANDARD,MH.IS_STANDARD)='1' "+
                "HAVING MAX(C.REPAIR_ORDER_DELIVERY)>0";
        // The repair time feeds both DW and DN, so the two values are equal for repairs.
        List<Map<String, Object>> list = jdbcTemplate.queryForList(sql, getOrderCode(),getSpart());
        return this.checkListExist(list)?list: new ArrayList<>();
    }

    /**
     * 维修件标准件供货时间获取
     * @return list
     */
    private List<Map<String, Object>> getBMaxStandarPosex() {
        //取得样项下对应的标准件维修最大供货时间
        String sql = "SELECT MAX(C.REPAIR_ORDER_DELIVERY) AS DW,MAX(C.REPAIR_ORDER_DELIVERY) AS DN "+
                "FROM SALE_ITEM SI "+
                "LEFT JOIN MATERIAL_HEAD MH ON SI.MATERIAL_HEAD_ID = MH.ID "+
                "LEFT JOIN COMPONENT_CONFIG C ON MH.MATNR = C.MATERIAL_CODE "+
                "WHERE SI.ORDER_CODE_POSEX=? "+
                "AND NVL(SI.IS_STANDARD,MH.IS_STANDARD)='1' "+
                "HAVING MAX(C.REPAIR_ORDER_DELIVERY)>0";
        List<Map<String, Object>> list = jdbcTemplate.queryForList(sql, getOrderCode());
        return this.checkListExist(list)?list: new ArrayList<>();
    }
    //标准件供货时间计算---------------------------------------结束

    /**
     * 判断list是否不为空
     * @param list list
     * @return boolean
     */
    private boolean checkListExist(List<Map<String, Object>> list) {
        // Null and empty both count as absent.
        if (list != null && list.size() > 0) {
            return true;
        }
        return false;
    }


    //供货时间信息---------------------------------------开始
    /**
     * 获得样项下各线体的最大供货时间
     * @return list
     */
    private List<Map<String, Object>> getZMaxDeliveryToPosex() {
        //按线体分组，供货时间最长的线体排在最前
        String sql = "SELECT MAX(ZC.DW_DELIVERY) AS DW,MAX(ZC.DN_DELIVERY) AS DN,"+
                "SUBSTR(ZC.INFO1,0,1) AS LINE "+
                "FROM Z_COMPONENT_DELIVERY_VIEW ZC "+
                "WHERE ZC.ORDERID=? AND ZC.INFO1 NOT LIKE 'H%' "+
                "GROUP BY SUBSTR(ZC.INFO1,0,1) "+
                "ORDER BY MAX(ZC.DW_DELIVERY) DESC NULLS LAST";
        // NOT LIKE 'H%' excludes INFO1 values starting with H; it also excludes null INFO1, since
        // the comparison is not true for null.
        return this.getDelivery(sql, this.orderCode);
    }

    /**
     * 取得同一销售抬头同一spart下各线体的最大供货时间
     * @return list
     */
    private List<Map<String, Object>> getZMaxDeliveryToSpart() {
        // Reaches sample items through the view's ORDERID, then filters on the sales header code
        // and on the item's material SALE_FOR matching spart.
        String sql = "SELECT MAX(ZC.DW_DELIVERY) AS DW, MAX(ZC.DN_DELIVERY) AS DN,SUBSTR(ZC.INFO1,0,1) AS LINE "+
                "FROM Z_COMPONENT_DELIVERY_VIEW ZC "+
                "LEFT JOIN SALE_ITEM SI ON ZC.ORDERID = SI.ORDER_CODE_POSEX "+
                "LEFT JOIN MATERIAL_HEAD MH ON SI.MATERIAL_HEAD_ID = MH.ID "+
                "LEFT JOIN SALE_HEADER SH ON SH.ID = SI.PID "+
                "WHERE SH.ORDER_CODE=? "+
                "AND MH.SALE_FOR=? "+
                "AND ZC.INFO1 NOT LIKE 'H%' "+
                "GROUP BY SUBSTR(ZC.INFO1,0,1) "+
                "ORDER BY MAX(ZC.DW_DELIVERY) DESC NULLS LAST";
        return this.getDelivery(sql, this.orderCode, spart);
    }
    //供货时间信息---------------------------------------结束

    //维修供货时间信息---------------------------------------开始
    /**
     * 获取样项下的最大维修供货时间
     * @return list
     */
    private List<Map<String, Object>> getBMaxDeliveryToPosex() {
        // No LINE column is selected, so a repair row never carries a line; the surcharge branch
        // is skipped for repairs.
        String sql = "SELECT MAX(ZC.REPAIR_ORDER_DELIVERY) AS DW,MAX(ZC.REPAIR_ORDER_DELIVERY) AS DN "+
                "FROM Z_COMPONENT_DELIVERY_VIEW ZC WHERE ZC.ORDERID=?";
        return this.getDelivery(sql, this.orderCode);
    }

    /**
     * 获取同一销售抬头同一spart下面的最大维修供货时间
     * @return list
     */
    private List<Map<String, Object>> getBMaxDeliveryToSpart() {
        // Unlike the non-repair query, rows whose INFO1 starts with H are not excluded here.
        String sql = "SELECT MAX(ZC.REPAIR_ORDER_DELIVERY) AS DW, MAX(ZC.REPAIR_ORDER_DELIVERY) AS DN "+
                "FROM Z_COMPONENT_DELIVERY_VIEW ZC "+
                "LEFT JOIN SALE_ITEM SI ON ZC.ORDERID = SI.ORDER_CODE_POSEX "+
                "LEFT JOIN MATERIAL_HEAD MH ON SI.MATERIAL_HEAD_ID = MH.ID "+
                "LEFT JOIN SALE_HEADER SH ON SH.ID = SI.PID "+
                "WHERE SH.ORDER_CODE=? AND MH.SALE_FOR=?";
        return this.getDelivery(sql, this.orderCode,spart);
    }
    //维修供货时间信息---------------------------------------结束

    //多条线体时加上线体额外时间---------------------------------------开始
    /**
     * 取得样项下是否有多条线体
     * @return boolean
     */
    private boolean getMoreLineAddDeliveryPosex() {
        // Counts the distinct first characters of INFO1 other than H and null; more than one
        // distinct value counts as several lines.
        String sql = "SELECT * "+
                "FROM (SELECT SUBSTR(I.INFO1,0,1) AS INFO1 "+
                "FROM IMOS_IDBEXT I WHERE I.ORDERID=? "+
                "GROUP BY SUBSTR(I.INFO1,0,1) ) WHERE INFO1<>'H' AND INFO1 IS NOT NULL";
        List<Map<String, Object>> list = this.getDelivery(sql, this.orderCode);
        if (list.size() > 1) {
            return true;
        }
        return false;
    }

    /**
     * 取得销售抬头下是否有多条线体
     * @return boolean
     */
    private boolean getMoreLineAddDeliverySpart() {
        String sql = "SELECT * FROM (SELECT SUBSTR(I.INFO1,0,1) AS INFO1 "+
                "FROM IMOS_IDBEXT I LEFT JOIN SALE_ITEM SI ON I.ORDERID = SI.ORDER_CODE_POSEX "+
                "LEFT JOIN SALE_HEADER SH ON SI.PID = SH.ID LEFT JOIN MATERIAL_HEAD MH ON SI.MATERIAL_HEAD_ID = MH.ID  "+
                "WHERE SH.ORDER_CODE=? AND MH.SALE_FOR=? GROUP BY SUBSTR(I.INFO1,0,1) ) "+
                "WHERE INFO1<>'H' AND INFO1 IS NOT NULL";
        // Same count, taken over all items of the header within spart.
        List<Map<String, Object>> list = this.getDelivery(sql, this.orderCode, spart);
        if (list.size() > 1) {
            return true;
        }
        return false;
    }

    /**
     * 取得默认的供货时间
     * @return map
     */
    private Map<String,Object> getSysDataDictDefaultDelivery() {
        // Maps TYPE_KEY to DN, TYPE to DW and TYPE_DESC to ZZJQLB; only the first active matching
        // row is used.
        String sql = "SELECT SD.TYPE_KEY AS DN,SD.TYPE AS DW,SD.TYPE_DESC AS ZZJQLB "+
                "FROM SYS_DATA_DICT SD "+
                "WHERE SD.STAT='1' AND SD.KEY_VAL=? AND SD.TRIE_ID = (SELECT ST.ID FROM SYS_TRIE_TREE ST WHERE ST.KEY_VAL=?)";
        List<Map<String, Object>> list = this.getDelivery(sql, this.getOrderType(), DICTIONARIE_CODE_ORDERTYPE);
        return list.size() > 0 ? list.get(0) : new HashMap<>();
    }

    /**
     * 取得驱动类型
     * @return String zzjqlb
     */
    private String getDataDictionarieZzjqlb() {
        String sql = "SELECT SD.KEY_VAL AS ZZJQLB "+
                "FROM SYS_DATA_DICT SD "+
                "WHERE SD.STAT='1' AND SD.TYPE_KEY=? AND SD.TRIE_ID = (SELECT ST.ID FROM SYS_TRIE_TREE ST WHERE ST.KEY_VAL=?) ";

        // DW is bound as text against TYPE_KEY, so DW 13 looks up TYPE_KEY '13'. When nothing
        // matches, the result is an empty string, not null.
        List<Map<String, Object>> zzjqlbList = this.getDelivery(sql, String.valueOf(this.getDwDelivery()), DICTIONARIE_CODE_ZZJQLB);
        String zzjqlb = null;
        if (this.checkListExist(zzjqlbList)) {
            Map<String, Object> zzjqlbMap = zzjqlbList.get(0);
            zzjqlb = ZStringUtil.resolverStr(zzjqlbMap.get("ZZJQLB"));
        }
        return zzjqlb != null?zzjqlb:"";
    }

    /**
     * 获取线体的额外供货时间
     * @return Integer
     */
    private Integer getLineMaxPlusDelivery() {
        // Only active line configurations are read; when none matches, the surcharge is 0.
        String sql = "SELECT CL.M_DELIVERY FROM LINE_CONFIG CL WHERE CL.LINE_CODE=? AND CL.STAT='1'";
        List<Map<String, Object>> list = jdbcTemplate.queryForList(sql, this.getLine());
        Integer mDelivery = 0;
        if (list!=null && list.size() > 0) {
            // A null M_DELIVERY becomes an empty string and makes parseInt throw
            // NumberFormatException.
            mDelivery = Integer.parseInt(ZStringUtil.resolverStr(list.get(0).get("M_DELIVERY")));
        }
        return mDelivery;
    }

    /**
     * 获取供货时间信息
     * @param sql sql
     * @param orderCode orderCode
     * @param spart spart
     * @return list
     */
    private List<Map<String, Object>> getDelivery(String sql, String orderCode, String spart) {
        // Callers rely on a non-null result; both overloads return a new empty list when nothing
        // matched.
        List<Map<String, Object>> list = jdbcTemplate.queryForList(sql, orderCode, spart);
        return list!=null && list.size() > 0 ? list : new ArrayList<>();
    }

    /**
     * 获取供货时间信息
     * @param sql sql
     * @param orderCode orderCode
     * @return list
     */
    private List<Map<String, Object>> getDelivery(String sql, String orderCode) {
        List<Map<String, Object>> list = jdbcTemplate.queryForList(sql, orderCode);
        return list!=null && list.size() > 0 ? list : new ArrayList<>();
    }

    public String getOrderCode() {
        return orderCode;
    }

    private void setMethod(String method) {
        this.method = method;
    }

    public String getMethod() { return this.method; }

    public Boolean getIsRepair() {
        return isRepair;
    }

    public String getSpart() {
        return spart;
    }

    private void setIsRepair(Boolean isRepair) {
        this.isRepair = isRepair;
    }

    public String getOrderType() {
        return orderType;
    }

    public Integer getDwDelivery() {
        return dwDelivery;
    }

    public Integer getDnDelivery() {
        return dnDelivery;
    }

    private void setDwDelivery(Integer dwDelivery) {
        this.dwDelivery = dwDelivery;
    }

    private void setDnDelivery(Integer dnDelivery) {
        this.dnDelivery = dnDelivery;
    }

    public String getLine() {
        return line;
    }

    private void setLine(String line) {
        this.line = line;
    }

    public String getZzjqlb() {
        return zzjqlb;
    }

    private void setZzjqlb(String zzjqlb) {
        this.zzjqlb = zzjqlb;
    }

    public Boolean getIsCalculateDelivery() {
        return isCalculateDelivery;
    }

    private void setIsCalculateDelivery(Boolean isCalculateDelivery) {
        this.isCalculateDelivery = isCalculateDelivery;
    }

    public void setJdbcTemplate(JdbcTemplate jdbcTemplate) {
        this.jdbcTemplate = jdbcTemplate;
    }
}
