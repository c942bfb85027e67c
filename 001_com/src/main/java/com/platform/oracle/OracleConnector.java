package com.platform.oracle;

import com.platform.utils.Configs;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * 与Oracle交互的封装
 */
public class OracleConnector {

	/**
	 * 按照要求使用到Oracle连接的地方一定要首先加载数据库驱动
	 */
	static{
		// The driver class is loaded once, when this class is initialized. A missing driver is
		// only printed, and class loading still succeeds.
		try {
			Class.forName("oracle.jdbc.driver.OracleDriver");
			Configs.CONSOLE_LOGGER.info("Oracle驱动加载成功");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 根据指定的Oracle连接参数生成对应的连接,注意此处生成的连接需要显式关闭,否者会保存一直连接状态
	 * @param String url : 指定的Oracle jdbc连接地址 格式为:jdbc:oracle:thin:@203.0.113.10:1521:pdbdb
	 * @param String user : Oracle 连接用户名
	 * @param String password : Oracle 连接密码
	 * @return Connection
	 */
	public static Connection ConnectionBuilder(String url,String user,String password){
		// Returns null when the connection cannot be opened. Callers must check for null and must
		// close any connection they get back.
		Connection conn = null;
		try {
			conn = DriverManager.getConnection(url,user,password);
		} catch (SQLException e) {
			Configs.CONSOLE_LOGGER.info("创建oracle连接失败: ["+e.getMessage()+"]");
		}
		return conn;
	}
	
	/**
	 * 看是否能够创建连接,判断是否能够连接成功,用于测试的连接会被关闭
	 * @param url
	 * @param user
	 * @param password
	 * @return boolean
	 */
	public static boolean canConnect(String url,String user,String password){
		// A connection that opens counts as success, even if closing it afterwards throws.
		Connection conn = ConnectionBuilder(url,user,password);
		if(conn!=null){
			try {
				conn.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			return true;
		}
		return false;
	}
	
	/**
	 * 执行SQL,返回ResultSet
	 * @param sql
	 * @return ResultSet
	 */
	public ResultSet getSQLExecResultSet(Connection conn,String sql){
		// Stays null on SQLException, so callers get null instead of an exception.
		ResultSet resultSet=null;
		Statement statement = null;
		try {  
            // A scrollable result set lets callers use last() and getRow() to count rows. The
            // statement stays open so the returned result set remains usable; callers close it
            // through getStatement().
            statement = conn.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, //结果集可滚动   
                    ResultSet.CONCUR_UPDATABLE);//可更新   
            resultSet = statement.executeQuery(sql);  
        } catch (SQLException e) {  
            e.printStackTrace();  
            try {
            	if(statement!=null) statement.close();
            } catch (SQLException ce) {
            	ce.printStackTrace();
            }
        }  
		return resultSet;
	}
	
	/**
	 * 执行SQL,返回ResultSet
	 * @param sql
	 * @return ResultSet
	 */
	public ResultSet getSQLExecResultSet(String url,String user,String password,String sql){
		// Null when the connection cannot be opened, like a failed query.
		Connection conn = ConnectionBuilder(url,user,password);
		return conn==null ? null : getSQLExecResultSet(conn, sql);
	}
	
	/**
	 * 执行Oracle SQL
	 * @param conn
	 * @param sql
	 * @return boolean true , 表示执行成功;否则反之
	 */
	public boolean execOracleSQL(Connection conn,String sql){
		// True when the statement runs without error, including DDL, which reports zero rows.
		boolean flag = false;
		try (Statement statement = conn.createStatement()) {
            statement.executeUpdate(sql);
            flag = true;
        } catch (SQLException e) {  
            e.printStackTrace();  
        } 
		return flag;
	}
	
}
