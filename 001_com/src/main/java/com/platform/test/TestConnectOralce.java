/*
 * Standalone check that loads the Oracle JDBC driver and opens one connection, printing a message
 * on success.
 */
package com.platform.test;

import com.platform.utils.Configs;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class TestConnectOralce {
	public static void main(String[] args) {
		// 加载Oracle驱动类
		try {
			Class.forName("oracle.jdbc.driver.OracleDriver");
			Configs.CONSOLE_LOGGER.info("Oracle驱动加载成功");
		} catch (Exception e) {
			// A failed driver load is only printed; the connection attempt below still runs.
			System.out.println(e);
		}
		String url = "jdbc:oracle:thin:@192.168.0.110:60758:orcl";
		try {
			@SuppressWarnings("unused")
			Connection con = DriverManager.getConnection(url,
					"system", "PASSWORD_PLACEHOLDER");
			System.out.println("连接成功");
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
