/*
 * Provides a command-line runner for the plug-ins and the database factory that the tests share. A
 * price run needs no database. Capacity and delivery runs first build an H2 database from
 * schema.sql plus the data script at args[0], then print the plug-in's results; for capacity, the
 * whole booking table is printed too.
 */
package roco.example;

import java.math.BigDecimal;

import javax.sql.DataSource;

import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.FileSystemResource;
import org.springframework.core.io.Resource;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.SingleConnectionDataSource;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;

import roco.delivery.plugin.CalculateCapacity;
import roco.delivery.plugin.CalculateDelivery;
import roco.price.plugin.EditPriceDealbase;

/**
 * Stand-in for the host program (an ERP back end): opens an in-memory H2 database in Oracle
 * mode in place of the host's Oracle database, loads schema.sql and a data script, and runs the
 * plug-in that the command line names.
 */
public class HostExample {

    public static void main(String[] args) {
        // Price arguments are: args[1] the JSON data, args[2] the order price, and args[3] the
        // flag, where parseBoolean gives false for anything but "true" in any letter case. args[4]
        // selects uncalcudate, and any other value runs calcudate.
        if ("price".equals(args[0])) {
            EditPriceDealbase price = new EditPriceDealbase(args[1], Boolean.parseBoolean(args[3]));
            price.setOrderPrice(new BigDecimal(args[2]));
            if ("uncalcudate".equals(args[4])) {
                price.uncalcudate();
            } else {
                price.calcudate();
            }
            System.out.println("STATUS=" + price.getStatus() + " SURPLUS=" + price.getSurplusAmount()
                    + " PREDICT=" + price.getPredictAmount() + " ACTUAL=" + price.getActualAmount()
                    + " CALCUDATE=" + price.getCalcudateAmount());
            return;
        }
        JdbcTemplate jdbcTemplate = database(new FileSystemResource(args[0]));
        if ("capacity".equals(args[1])) {
            CalculateCapacity capacity = new CalculateCapacity(args[2], args[3], args[4], jdbcTemplate);
            // Capacity arguments are spart, order code, order type, dw and dn. Integer.valueOf
            // throws NumberFormatException if a day count is not numeric.
            capacity.setDwDelivery(Integer.valueOf(args[5]));
            capacity.setDnDelivery(Integer.valueOf(args[6]));
            capacity.calculateCapacity();
            System.out.println("ZZKAR=" + capacity.getZzkar() + " DAY=" + capacity.getSysDate()
                    + " PS=" + capacity.getPsDate() + " PPC=" + capacity.getPpcDate());
            System.out.println("CAPACITY_G=" + jdbcTemplate.queryForList(
                    "SELECT * FROM CAPACITY_G ORDER BY SCHEDUL_DATE"));
            return;
        }
        // "posex" selects the sample-item constructor (item, type), and anything else selects the
        // header one (order, spart, type).
        CalculateDelivery delivery = "posex".equals(args[1])
                ? new CalculateDelivery(args[2], args[3])
                : new CalculateDelivery(args[2], args[3], args[4]);
        delivery.setJdbcTemplate(jdbcTemplate);
        delivery.calculateDelivery(true);
        System.out.println("DW=" + delivery.getDwDelivery() + " DN=" + delivery.getDnDelivery()
                + " LINE=" + delivery.getLine() + " ZZJQLB=" + delivery.getZzjqlb());
    }

    /**
     * A fresh in-memory H2 database in Oracle mode, loaded with schema.sql and the given scripts.
     */
    public static JdbcTemplate database(Resource... scripts) {
        // An unnamed in-memory H2 database lives only as long as its connection and is private to
        // it. One reused connection, with its close calls suppressed, therefore keeps a single
        // database alive for the returned template, and each call yields a new, separate database.
        // DEFAULT_NULL_ORDERING=HIGH sorts NULLs as the largest values, as Oracle does.
        DataSource dataSource = new SingleConnectionDataSource("jdbc:h2:mem:;MODE=Oracle;DEFAULT_NULL_ORDERING=HIGH", true);
        ResourceDatabasePopulator populator = new ResourceDatabasePopulator(new ClassPathResource("schema.sql"));
        // The given scripts run after schema.sql, in the order passed.
        populator.addScripts(scripts);
        populator.execute(dataSource);
        return new JdbcTemplate(dataSource);
    }
}
