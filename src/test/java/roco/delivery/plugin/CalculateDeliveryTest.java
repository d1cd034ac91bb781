/*
 * Tests how CalculateDelivery picks delivery days for an order, found either by sales header
 * (order, spart, type) or by sample item (item, type), on data from example.sql. Each test runs
 * calculateDelivery(true) and compares dw, dn, the chosen line and zzjqlb. In every expected
 * value, zzjqlb is J followed by dw, or else empty.
 */
package roco.delivery.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.core.JdbcTemplate;

import roco.example.HostExample;

public class CalculateDeliveryTest {

    private final JdbcTemplate jdbcTemplate = HostExample.database(new ClassPathResource("example.sql"));

    private CalculateDelivery run(CalculateDelivery delivery) {
        delivery.setJdbcTemplate(jdbcTemplate);
        delivery.calculateDelivery(true);
        return delivery;
    }

    private void assertDelivery(CalculateDelivery delivery, Integer dw, Integer dn, String line, String zzjqlb) {
        assertEquals(dw, delivery.getDwDelivery());
        assertEquals(dn, delivery.getDnDelivery());
        assertEquals(line, delivery.getLine());
        assertEquals(zzjqlb, delivery.getZzjqlb());
    }

    @Test
    public void bySalesHeaderTakesLongestLinePlusItsSurcharge() {
        // lines A (10/8, surcharge 2) and B (5/4, surcharge 3); H parts are left out
        assertDelivery(run(new CalculateDelivery("SO-1", "S1", "OR1")), 12, 10, "A", "J12");
    }

    @Test
    public void bySampleItemTakesLongestLinePlusItsSurcharge() {
        // The item SO-1-10 yields the same result as header SO-1, so both lookups see lines A and
        // B.
        assertDelivery(run(new CalculateDelivery("SO-1-10", "OR1")), 12, 10, "A", "J12");
    }

    @Test
    public void repairOrdersTakeRepairDeliveryWithoutSurcharge() {
        // OR3 and OR4 take the repair delivery: dw equals dn, no line is named, and zzjqlb is
        // empty rather than null.
        assertDelivery(run(new CalculateDelivery("SO-1", "S1", "OR3")), 5, 5, null, "");
        assertDelivery(run(new CalculateDelivery("SO-1-10", "OR4")), 5, 5, null, "");
    }

    @Test
    public void repairStandardPartsAreFilteredOnRepairDelivery() {
        // With STD-2's standard delivery cleared and its repair delivery at 4, the repair order
        // takes 4. After the swap, STD-2 has no repair delivery and is left out, which leaves the
        // repair fallback of 2.
        jdbcTemplate.update("UPDATE COMPONENT_CONFIG SET DW_DELIVERY = NULL, REPAIR_ORDER_DELIVERY = 4 WHERE MATERIAL_CODE = 'STD-2'");
        assertDelivery(run(new CalculateDelivery("SO-2", "S1", "OR3")), 4, 4, null, "");
        jdbcTemplate.update("UPDATE COMPONENT_CONFIG SET DW_DELIVERY = 6, REPAIR_ORDER_DELIVERY = NULL WHERE MATERIAL_CODE = 'STD-2'");
        assertDelivery(run(new CalculateDelivery("SO-2-10", "OR4")), 2, 2, null, "");
    }

    @Test
    public void lineWithoutDeliveryIsNotTakenAsLongest() {
        // P-C has no delivery days, so even though SO-1-10 now has line C01, the result stays with
        // A.
        jdbcTemplate.update("INSERT INTO COMPONENT_CONFIG VALUES ('P-C', NULL, NULL, 1)");
        jdbcTemplate.update("INSERT INTO IMOS_IDBEXT VALUES ('SO-1-10', 'C01', 'P-C')");
        assertDelivery(run(new CalculateDelivery("SO-1", "S1", "OR1")), 12, 10, "A", "J12");
        assertDelivery(run(new CalculateDelivery("SO-1-10", "OR1")), 12, 10, "A", "J12");
    }

    @Test
    public void or8TakesDictionaryDefaultOrStaysUnset() {
        assertDelivery(run(new CalculateDelivery("SO-1", "S1", "OR8")), 4, 3, null, "J4");
        // Without the OR8 dictionary entry, all four values stay null instead of taking a default.
        jdbcTemplate.update("DELETE FROM SYS_DATA_DICT WHERE KEY_VAL = 'OR8'");
        assertDelivery(run(new CalculateDelivery("SO-1", "S1", "OR8")), null, null, null, null);
    }

    @Test
    public void withoutLinesStandardMaximumThenFixedDays() {
        assertDelivery(run(new CalculateDelivery("SO-2", "S1", "OR1")), 6, 5, null, "J6");
        // Removing the only standard part's config leaves OR1 with the fixed 8 days, while a
        // repair type falls back to 2.
        jdbcTemplate.update("DELETE FROM COMPONENT_CONFIG WHERE MATERIAL_CODE = 'STD-2'");
        assertDelivery(run(new CalculateDelivery("SO-2", "S1", "OR1")), 8, 8, null, "J8");
        assertDelivery(run(new CalculateDelivery("SO-2-10", "OR3")), 2, 2, null, "");
    }

    @Test
    public void noSurchargeAboveTwelveDaysOrForOneLine() {
        jdbcTemplate.update("UPDATE COMPONENT_CONFIG SET DW_DELIVERY = 13 WHERE MATERIAL_CODE = 'P-A'");
        // At 13 days, A gets no surcharge: dw stays 13, dn keeps A's 8, no line is named and
        // zzjqlb is empty. After B01 is removed, the single line A at 8 days also gets no
        // surcharge and no line name.
        assertDelivery(run(new CalculateDelivery("SO-1", "S1", "OR1")), 13, 8, null, "");
        jdbcTemplate.update("DELETE FROM IMOS_IDBEXT WHERE INFO1 = 'B01'");
        jdbcTemplate.update("UPDATE COMPONENT_CONFIG SET DW_DELIVERY = 8 WHERE MATERIAL_CODE = 'P-A'");
        assertDelivery(run(new CalculateDelivery("SO-1-10", "OR1")), 8, 8, null, "J8");
    }

    @Test
    public void notExecutedRunsNothing() {
        CalculateDelivery delivery = new CalculateDelivery("SO-1", "S1", "OR1");
        delivery.setJdbcTemplate(jdbcTemplate);
        // With false, no lookup runs, so every value keeps its initial null.
        delivery.calculateDelivery(false);
        assertDelivery(delivery, null, null, null, null);
    }
}
