/*
 * Tests capacity booking on a fresh H2 database. The constructor empties CAPACITY_G and refills
 * the calendar, so every test starts from the same state. Each test runs CalculateCapacity and
 * then reads back two things: the returned dates, as day offsets from today, and the daily totals
 * left in CAPACITY_G.
 */
package roco.delivery.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Date;

import org.junit.jupiter.api.Test;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.core.JdbcTemplate;

import roco.example.HostExample;

/**
 * OR1 is listed under ENABLE_ORDER_TYPE, so the hour of the run does not change the days.
 * The calendar holds the next 30 days, all working days but the day after tomorrow.
 */
public class CalculateCapacityTest {

    private final JdbcTemplate jdbcTemplate = HostExample.database(new ClassPathResource("example.sql"));

    public CalculateCapacityTest() {
        jdbcTemplate.update("DELETE FROM CAPACITY_G");
        jdbcTemplate.update("DELETE FROM SAP_ZST_PP_RL01");
        // Offsets 0 through 30 from today get 'X'. Offset 2 gets NULL from the CASE, which makes
        // it the one non-working day the assertions count around.
        jdbcTemplate.update("INSERT INTO SAP_ZST_PP_RL01 SELECT DATEADD(DAY, X, TRUNC(SYSDATE)), "
                + "CASE WHEN X <> 2 THEN 'X' END FROM SYSTEM_RANGE(0, 30)");
    }

    /**
     * Spart is fixed at S1, and both day counts are set before calculateCapacity runs.
     */
    private CalculateCapacity run(String orderCode, String orderType, int dw, int dn) {
        CalculateCapacity capacity = new CalculateCapacity("S1", orderCode, orderType, jdbcTemplate);
        capacity.setDwDelivery(dw);
        capacity.setDnDelivery(dn);
        capacity.calculateCapacity();
        return capacity;
    }

    /** Days from today. */
    private long day(Date date) {
        // Goes through java.sql.Date to get a LocalDate in the default time zone, then counts
        // calendar days, so today is 0 and off-days still count.
        return ChronoUnit.DAYS.between(LocalDate.now(), new java.sql.Date(date.getTime()).toLocalDate());
    }

    /**
     * queryForObject throws when the day has no row, so call this only for days a test expects to
     * be booked.
     */
    private double booked(int day) {
        return jdbcTemplate.queryForObject("SELECT CAPACITY_NUM FROM CAPACITY_G "
                + "WHERE SCHEDUL_DATE = DATEADD(DAY, ?, TRUNC(SYSDATE))", Double.class, day);
    }

    @Test
    public void booksOrderOnFirstWorkingDayAndCountsWorkingDays() {
        CalculateCapacity capacity = run("SO-1", "OR1", 3, 2);
        assertEquals(3000.0, capacity.getZzkar());
        assertEquals(0, day(capacity.getSysDate()));
        // The booking day counts as the first working day: dw 3 from day 0 covers days 0, 1 and 3
        // because day 2 is off, and dn 2 covers days 0 and 1.
        assertEquals(3, day(capacity.getPsDate()));
        assertEquals(1, day(capacity.getPpcDate()));
        assertEquals(3000.0, booked(0));
    }

    @Test
    public void fullDayMovesOrderToNextWorkingDay() {
        // Day 0 stays empty, yet booking is expected on day 3. The 14000 already on day 1 leaves
        // no room for 3000, and day 2 is not a working day.
        jdbcTemplate.update("INSERT INTO CAPACITY_G VALUES (DATEADD(DAY, 1, TRUNC(SYSDATE)), 14000)");
        CalculateCapacity capacity = run("SO-1", "OR1", 3, 2);
        assertEquals(3, day(capacity.getSysDate()));
        assertEquals(5, day(capacity.getPsDate()));
        assertEquals(4, day(capacity.getPpcDate()));
        assertEquals(14000.0, booked(1));
        assertEquals(3000.0, booked(3));

        // SO-2 adds 1000 to day 3's existing row instead of inserting a new one, so the table
        // still holds two rows.
        run("SO-2", "OR1", 3, 2);
        assertEquals(4000.0, booked(3));
        assertEquals(2, jdbcTemplate.queryForObject("SELECT COUNT(*) FROM CAPACITY_G", Integer.class));
    }

    @Test
    public void orderWithoutItemsOfTheSpartAddsNothingToTheDay() {
        jdbcTemplate.update("INSERT INTO CAPACITY_G VALUES (TRUNC(SYSDATE), 14000)");
        // Built without run() so it can use spart S9. The order has no items in that spart, so
        // today's 14000 is untouched.
        CalculateCapacity capacity = new CalculateCapacity("S9", "SO-1", "OR1", jdbcTemplate);
        capacity.setDwDelivery(3);
        capacity.setDnDelivery(2);
        capacity.calculateCapacity();
        assertEquals(0.0, capacity.getZzkar());
        assertEquals(14000.0, booked(0));
    }

    @Test
    public void unlistedTypeOrZeroDaysBooksNothing() {
        // OR2 gets a zero amount from the constructor alone. With dw 0, no dates are set and no
        // row is written.
        assertEquals(0.0, new CalculateCapacity("S1", "SO-1", "OR2", jdbcTemplate).getZzkar());
        CalculateCapacity capacity = run("SO-1", "OR1", 0, 2);
        assertNull(capacity.getPsDate());
        assertNull(capacity.getPpcDate());
        assertEquals(0, jdbcTemplate.queryForObject("SELECT COUNT(*) FROM CAPACITY_G", Integer.class));
    }
}
