/*
 * Books an order's capacity against a daily capacity table and derives its customer and factory
 * delivery dates from a working-day calendar. The constructor checks the order type against a
 * data-dictionary list and, when the type is enabled, sums the order's material capacity into
 * zzkar. After setDwDelivery and setDnDelivery, calculateCapacity picks the latest scheduled
 * capacity day and opens a new working day if that day would reach DEFAULT_ZKAR. It then adds
 * zzkar to the chosen day and counts working days from it to set psDate and ppcDate. sysDate and
 * sysZZkar carry the chosen day and its load between these steps.
 */
package roco.delivery.plugin;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.JdbcTemplate;

public class CalculateCapacity {
	private Logger logger = LoggerFactory.getLogger(CalculateCapacity.class);
	
	/**
	 * Capacity of this order for its spart; stays 0 when the order type is not enabled, so booking
	 * then adds nothing.
	 */
	private Double zzkar = 0.0D;
	private String orderCode;
	private String spart;
	/**
	 * Customer delivery date, derived from dwDelivery; stays null until calculateCapacity finds
	 * enough working days.
	 */
	private Date psDate;
	/**
	 * Factory delivery date, derived the same way from dnDelivery.
	 */
	private Date ppcDate;
	private JdbcTemplate jdbcTemplate;
	private final Double DEFAULT_ZKAR = 15000.0;             //最大产能
	private Double sysZZkar = 0.0D;                 //生成的当天产能
	private Date sysDate;                           //生产日期
	/**
	 * Working-day counts for the customer and factory dates; both must be set through their
	 * setters before calculateCapacity, which unboxes them.
	 */
	private Integer dwDelivery;
	private Integer dnDelivery;
	private String orderType;                       //订单类型
	
	/**
	 * The dictionary lookup runs here, before any setter, so zzkar is already known once the
	 * object is built.
	 */
	public CalculateCapacity(String spart, String orderCode, String orderType, JdbcTemplate jdbcTemplate) {
		this.spart = spart;
		this.orderCode = orderCode;
		this.orderType = orderType;
		this.jdbcTemplate = jdbcTemplate;

		if(isCalculateCapacity())
			initialize();
	}
	
	public void initialize() {
		//设置产能
		setZzkar(getZzkarSpart());
	}
	
	private Double getZzkarSpart() {
		String sql = "SELECT SUM(NVL(MH.ZZZKAR,0)) FROM SALE_HEADER SH LEFT JOIN SALE_ITEM SI ON SH.ID = SI.PID "+
                     "LEFT JOIN MATERIAL_HEAD MH ON SI.MATERIAL_HEAD_ID = MH.ID WHERE SH.ORDER_CODE=? AND MH.SALE_FOR=?";
		
		// Sums ZZZKAR over all items of the order whose material is for this spart, with NVL
		// treating null values as 0; with no such item the sum is null and counts as 0.
		Double zzkar = jdbcTemplate.queryForObject(sql, Double.class, new Object[]{getOrderCode(),getSpart()});
		return zzkar != null ? zzkar : 0.0D;
	}
	
	/**
	 * Order matters: getMaxCapacityNum fixes sysDate and books the load, and both date methods
	 * then count working days from that sysDate.
	 */
	public void calculateCapacity() {
		if(getDwDelivery() > 0 && getDnDelivery() > 0) {
			//获取最大的产能，日期
			getMaxCapacityNum();
			//计算客户交货日期
			getNewCustDate();
			//计算工厂交货日期
			getNewFactoryDate();
			logger.info("成功");
		}
	}
	/**
	 * 客户
	 */
	private void getNewCustDate() {
		try {
			String sql = "SELECT Z.WERKS_DATE FROM "+
						 "(SELECT ZS.*,ROW_NUMBER() OVER(ORDER BY ZS.WERKS_DATE) AS RANK FROM SAP_ZST_PP_RL01 ZS WHERE ZS.WERKS_DATE>=? AND ZS.WORK='X') Z " +
						 "WHERE Z.RANK<=?";
			// Rows are working days on or after sysDate, numbered from 1 by date and capped at
			// dwDelivery.
			List<Map<String, Object>> custDateList = jdbcTemplate.queryForList(sql, new Object[]{getSysDate(),getDwDelivery()});
			
			if(custDateList.size() >= getDwDelivery()) {
				// The dwDelivery-th working day becomes the date; e.g. dwDelivery 3 takes index 2,
				// the third working day, counting sysDate itself if it is one. With fewer rows,
				// psDate keeps its previous value.
				Date werksDate = (Date)custDateList.get(getDwDelivery()-1).get("WERKS_DATE");
				
				setPsDate(werksDate);
			}
		}catch(ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
			System.out.println(getOrderCode());
		}
	}
	/**
	 * 工厂
	 */
	private void getNewFactoryDate() {
		try {
			String sql = "SELECT Z.WERKS_DATE FROM "+
					 "(SELECT ZS.*,ROW_NUMBER() OVER(ORDER BY ZS.WERKS_DATE) AS RANK FROM SAP_ZST_PP_RL01 ZS WHERE ZS.WERKS_DATE>=? AND ZS.WORK='X') Z " +
					 "WHERE Z.RANK<=?";
			
			List<Map<String, Object>> factoryDateList = jdbcTemplate.queryForList(sql, new Object[]{getSysDate(),getDnDelivery()});
			
			// Same rule as the customer date, counted with dnDelivery instead.
			if(factoryDateList.size() >= getDnDelivery()) {
				Date werksDate = (Date)factoryDateList.get(getDnDelivery()-1).get("WERKS_DATE");
				
				setPpcDate(werksDate);
			}
		}catch(ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
			System.out.println(getOrderCode());
		}
	}
	/**
	 * 最大产能
	 */
	private void getMaxCapacityNum() {
		String sql = "SELECT * FROM ("+
				 "SELECT CG.*,ROW_NUMBER() OVER(ORDER BY CG.SCHEDUL_DATE DESC) AS RANK FROM CAPACITY_G CG "+
				 "WHERE CG.SCHEDUL_DATE>=TO_DATE(TO_CHAR(SYSDATE,'YYYY-MM-DD'),'YYYY-MM-DD'))"+
				 " WHERE RANK=1";
		
		// At most one row: the capacity day with the latest SCHEDUL_DATE from the start of today
		// onward.
		List<Map<String, Object>> list = jdbcTemplate.queryForList(sql);
		
		if(list == null || list.size() <= 0) {
			// With no current capacity day, the search starts from now, and plusCapacityData
			// inserts the first working day as an empty day.
			setSysDate(new Date());
			
			//生成最新的一天产能日期
			while(!plusCapacityData()) {
				logger.info("生成最新一天的产能日期…………");
			}
			
		}else {
			Map<String, Object> capacityMap = list.get(0);
			double capacityNum = (capacityMap.get("CAPACITY_NUM") != null) ? Double.parseDouble(String.valueOf(capacityMap.get("CAPACITY_NUM"))) : 0.0;
			Date schedulDate = (capacityMap.get("SCHEDUL_DATE") != null) ? (Date)capacityMap.get("SCHEDUL_DATE") : new Date();
			
			setSysDate(schedulDate);
			setSysZZkar(capacityNum);
			
			// When the latest scheduled day plus this order's capacity reaches DEFAULT_ZKAR, the
			// order moves to a newly inserted day, the next working day after it; e.g. 14000 + 2000
			// >= 15000 rolls over, while 14000 + 500 stays on the existing day.
			if(capacityNum + getZzkar() >= DEFAULT_ZKAR) {
				Calendar nextDay = Calendar.getInstance();
				nextDay.setTime(schedulDate);
				nextDay.add(Calendar.DATE, 1);
				setSysDate(nextDay.getTime());
				//生成最新的一天产能日期
				while(!plusCapacityData()) {
					logger.info("生成最新一天的产能日期…………");
				}
				logger.info("生成最新产能日期成功");
			}
		}
		
		// Runs on both paths, adding zzkar to whichever day sysDate holds at this point.
		updateCapacity();
	}
	/**
	 * 更新产能数量
	 */
	private void updateCapacity() {
		// zzkar is written into the SQL text while the date is bound; only a row whose
		// SCHEDUL_DATE equals sysDate is changed.
		String sql = new StringBuilder("UPDATE CAPACITY_G CG ").append("SET CG.CAPACITY_NUM = NVL(CG.CAPACITY_NUM,0.0)+")
				.append(getZzkar())
				.append(" WHERE CG.SCHEDUL_DATE=?")
				.toString();
		
		jdbcTemplate.update(sql, new Object[]{getSysDate()});
	}
	/**
	 * 当前时间的交货日期
	 */
	private void switchCapacityPlus() {
		// Formatting to yyyy-MM-dd drops the time of day, so any working day from the start of
		// sysDate's date qualifies.
		String date = new SimpleDateFormat("yyyy-MM-dd").format(getSysDate());
		String sql = new StringBuilder("SELECT MIN(SZ.WERKS_DATE) AS WERKS_DATE FROM SAP_ZST_PP_RL01 SZ ")
				.append("WHERE SZ.WERKS_DATE >= DATE'")
				.append(date)
				.append("' AND SZ.WORK ='X'")
				.toString();
		
		List<Map<String, Object>> capacityList = jdbcTemplate.queryForList(sql);
		
		// The found day becomes sysDate with a load of 0, ready to be inserted as a new capacity
		// row.
		if(capacityList != null && capacityList.size() > 0) {
			Map<String, Object> capacityMap = capacityList.get(0);
			Date newWerksDate = (Date)capacityMap.get("WERKS_DATE");
			
			setSysDate(newWerksDate);
			setSysZZkar(0.0D);
		}
	}
	
	/**
	 * Moves sysDate to the next working day, then inserts it as a capacity row; returns true only
	 * when a row was inserted, which the callers' loops wait for.
	 */
	private boolean plusCapacityData() {
		String sql = "INSERT INTO CAPACITY_G VALUES(?,?)";
		
		switchCapacityPlus();
		
		int result = 0;
		// Inserts only when the load is 0 or less, which switchCapacityPlus ensures whenever it
		// finds a row.
		if(getSysZZkar() <= 0.0D) {
			result = jdbcTemplate.update(sql, new Object[]{getSysDate(),getSysZZkar()});
		}
		if(result >0)
			return true;
		return false;
	}
	/**
	 * 判断是否计算订单的产能
	 */
	private boolean isCalculateCapacity() {
		List<String> enableOrderType = jdbcTemplate.queryForList("SELECT SD.KEY_VAL FROM SYS_TRIE_TREE ST "+
                             "RIGHT JOIN SYS_DATA_DICT SD ON ST.ID = SD.TRIE_ID WHERE ST.KEY_VAL=? AND SD.STAT=?", 
                             new String[]{"ENABLE_ORDER_TYPE","1"}, String.class);

		// The list is fetched anew on each call, including the calls made from both delivery
		// setters.
		return enableOrderType.contains(orderType);
	}
	
	public Double getZzkar() {
		return zzkar;
	}
	public String getOrderCode() {
		return orderCode;
	}
	public String getSpart() {
		return spart;
	}
	public Date getPsDate() {
		return this.psDate;
	}
	public Date getPpcDate() {
		return this.ppcDate;
	}
	
	private void setZzkar(Double zzkar) {
		this.zzkar = zzkar;
	}
	
	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}
	public void setSpart(String spart) {
		this.spart = spart;
	}
	private void setPsDate(Date psDate) {
		this.psDate = psDate;
	}
	private void setPpcDate(Date ppcDate) {
		this.ppcDate = ppcDate;
	}
	public Double getSysZZkar() {
		return sysZZkar;
	}
	public Date getSysDate() {
		return sysDate;
	}
	
	public void setSysZZkar(Double sysZZkar) {
		this.sysZZkar = sysZZkar;
	}

	public void setSysDate(Date sysDate) {
		this.sysDate = sysDate;
	}

	public Integer getDwDelivery() {
		return dwDelivery;
	}

	public Integer getDnDelivery() {
		return dnDelivery;
	}

	public void setDwDelivery(Integer dwDelivery) {
		// Null counts as 0. After noon, orders of types that are not enabled get one extra working
		// day; e.g. 2 set at 14:30 becomes 3, while at 12:45 it stays 2.
		dwDelivery = (dwDelivery != null) ? dwDelivery : 0;
		if(isHour() && !isCalculateCapacity()) {
			dwDelivery = (dwDelivery+1);
		}
		this.dwDelivery = dwDelivery;
	}

	public void setDnDelivery(Integer dnDelivery) {
		// Same rule as in setDwDelivery.
		dnDelivery = (dnDelivery != null) ? dnDelivery : 0;
		if(isHour() && !isCalculateCapacity()) {
			dnDelivery = (dnDelivery+1);
		}
		this.dnDelivery = dnDelivery;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}
	
	/**
	 * 判断当前时间是否大于12点，默认交货日期加一天
	 */
	private boolean isHour() {
		Date date = new Date();
		// Date.getHours reads the hour in the JVM's default time zone.
		int hours = date.getHours();
		
		// Only hours 13 to 23 count, so any time within the 12 o'clock hour returns false.
		if(hours > 12)
			return true;
		return false;
	}
}
