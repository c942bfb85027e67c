/*
 * Builds and runs Oracle DDL over a connection supplied by the caller, to prepare and copy a
 * gathered database. The steps are a public database link to the source, a shared tablespace, a
 * user per source, and copies of the source's tables under that user. Each statement is appended
 * to a log file per source under Configs.EXTRACT_LOG_LOCALTION, with passwords masked.
 * extractColleDB reads through the link named "LinkTo" plus the source name and creates tables in
 * the user named by the source name plus Configs.TABLE_SUFFIX, so that link and that user must
 * exist first.
 */
package com.platform.service;

import com.base.Custom4exception;
import com.base.CustomException;
import com.platform.entities.GatherOracleInfo;
import com.platform.entities.OracleConnectorParams;
import com.platform.oracle.OracleConnector;
import com.platform.utils.Configs;
import com.platform.utils.FileOperateHelper;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

public class OracleExtractHelper {
	
	private OracleConnector oConnector = new OracleConnector();
	
	/**
	 * 将名称作为Oracle标识符写入语句:普通名称原样使用,其余名称加双引号
	 * @param name
	 * @return String
	 */
	private static String quoteName(String name){
		// Plain names (a letter, then letters, digits, _ $ # or dot) stay unquoted, so Oracle
		// folds them to upper case: "LinkToA1" is stored as LINKTOA1.
		if(name.matches("[A-Za-z][A-Za-z0-9_$#.]*")){
			return name;
		}
		// Any other name is wrapped in double quotes, which keeps its exact case. Empty names and
		// names holding a double quote or NUL throw IllegalArgumentException.
		if(name.isEmpty()||name.indexOf('"')>=0||name.indexOf('\0')>=0){
			throw new IllegalArgumentException("Invalid Oracle name: "+name);
		}
		return "\""+name+"\"";
	}
	
	/**
	 * 将值写入单引号字符串常量中
	 * @param value
	 * @return String
	 */
	private static String quoteLiteral(Object value){
		// Each single quote is doubled, so a'b becomes a''b; a null value becomes the text "null".
		return String.valueOf(value).replace("'", "''");
	}
	
	/**
	 * 判断是否已存在同名的DBLink
	 * @param conn
	 * @param linkName
	 * @return boolean
	 */
	private boolean hasSameNameDBLink(Connection conn,String linkName){
		boolean flag = false;
		// The dictionary keeps an unquoted name in upper case, so both sides are compared in upper case.
		String sql = "SELECT * FROM ALL_DB_LINKS WHERE UPPER(DB_LINK)"
				+ "=UPPER('" +linkName.replace("'", "''")+"')";
		ResultSet rSet = oConnector.getSQLExecResultSet(conn, sql);
		try {
			// The scrollable set lets last() move to the final row, and getRow() is then that
			// row's number, 0 when there are none. Any exception, including a null set from a
			// failed query, leaves the result false.
			rSet.last();
			if(rSet.getRow()>0){
				flag = true;
			}
			rSet.getStatement().close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}
	
	/**
	 * 创建DBLink
	 * @param conn
	 * @param oc
	 * @return void
	 */
	public void createDBLink(Connection conn,OracleConnectorParams oc){
		//创建DBLink
		String linkName = "LinkTo"+oc.getName();
		String sql = "CREATE PUBLIC DATABASE LINK "+quoteName(linkName)
				+" CONNECT TO "+quoteName(oc.getUser())
				+" IDENTIFIED BY "+quoteName(oc.getPassword())
				+" USING '(DESCRIPTION ="
				+"(ADDRESS_LIST ="
				+"(ADDRESS = (PROTOCOL = TCP)(HOST = "+quoteLiteral(oc.getIp())+")(PORT = "+quoteLiteral(oc.getPort())+"))"
				+")"
				+"(CONNECT_DATA ="
				+"(SERVICE_NAME ="+quoteLiteral(oc.getDatabaseName())
				+")"
				+"))'";
		// The log gets the statement with the password masked.
		String logSql = sql.replace(" IDENTIFIED BY "+quoteName(oc.getPassword()), " IDENTIFIED BY ******");
		if(oc!=null){
			// A link of the same name is dropped first, and the new one is created only if the
			// drop succeeds; otherwise the error is logged and no link is created.
			if(hasSameNameDBLink(conn,linkName)){
				//若存在,先删除,再创建;不存在直接创建
				String deleteSql = "DROP PUBLIC DATABASE LINK "+quoteName(linkName);
				FileOperateHelper.fileWrite(Configs.EXTRACT_LOG_LOCALTION+oc.getName(),(deleteSql+"\r\n"));
				if(oConnector.execOracleSQL(conn, deleteSql)){
					FileOperateHelper.fileWrite(Configs.EXTRACT_LOG_LOCALTION+oc.getName(),(logSql+"\r\n"));
					oConnector.execOracleSQL(conn, sql);
				}else {
					Configs.CONSOLE_LOGGER.error("删除已有的DBLink失败,无法创建新的DBLink!");
					FileOperateHelper.fileWrite(Configs.EXTRACT_LOG_LOCALTION+oc.getName(),"删除已有的DBLink失败,无法创建新的DBLink!\r\n");
				}
			}else {
				oConnector.execOracleSQL(conn, sql);
				FileOperateHelper.fileWrite(Configs.EXTRACT_LOG_LOCALTION+oc.getName(), logSql);
			}
		}
	}
	
	/**
	 * 
	 * @param conn
	 * @param oc
	 * @return boolean
	 * @description 创建用于数据集群的表空间
	 */
	public boolean createTableSpace(Connection conn,GatherOracleInfo oc){
		//创建该汇集名的数据表空间
		String tmpSql = "select TABLESPACE_NAME from dba_tablespaces where TABLESPACE_NAME = '"+Configs.GATHER_TABLESPACE_NAME+"'";
		// If this query finds a row, the tablespace is taken to exist. Otherwise it is created with
		// a 512M datafile that grows in 512M steps without limit.
		boolean exists = false;
		try {
			ResultSet rSet = oConnector.getSQLExecResultSet(conn,tmpSql);
			// last() returns false on an empty set, so exists is true only when the tablespace row
			// is found; a failed query leaves it false, and creation is tried.
			exists = rSet.last();
			rSet.getStatement().close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(exists){
			FileOperateHelper.fileWrite(Configs.EXTRACT_LOG_LOCALTION+oc.getName(), tmpSql+"\r\n");
			return true;
		}else {
			String sql = "create tablespace "+Configs.GATHER_TABLESPACE_NAME
					+" datafile '"+Configs.GATHER_TABLESPACE_PATH+Configs.GATHER_TABLESPACE_NAME+".dbf"
					+"' size 512M autoextend on next 512M maxsize unlimited";
			FileOperateHelper.fileWrite(Configs.EXTRACT_LOG_LOCALTION+oc.getName(), sql+"\r\n");
			return oConnector.execOracleSQL(conn,sql);
		}
	}
	
	
	/**
	 * 创建用户,给相应的权限
	 * @param conn
	 * @param oc
	 * @return void
	 */
	public void createUser(Connection conn,GatherOracleInfo oc){

		String strTUser = oc.getName()+Configs.TABLE_SUFFIX;
		//创建用户
		String sql = "Create user "+quoteName(strTUser)
				+" default tablespace "+Configs.GATHER_TABLESPACE_NAME
				+" quota unlimited on "+Configs.GATHER_TABLESPACE_NAME
				+" identified by "+Configs.GATHER_TABLE_PASSWORD;
		String grantSql = "grant connect, resource to "+quoteName(strTUser);
		// The create and the grant each run whatever the other's outcome. Failures are only
		// printed by execOracleSQL, and the log lines are written either way.
		oConnector.execOracleSQL(conn,sql);
		// The log gets the statement with the password masked.
		FileOperateHelper.fileWrite(Configs.EXTRACT_LOG_LOCALTION+oc.getName(),
				sql.replace(" identified by "+Configs.GATHER_TABLE_PASSWORD, " identified by ******")+"\r\n");
		//授权(只授予建表所需的权限)
		oConnector.execOracleSQL(conn, grantSql);
		FileOperateHelper.fileWrite(Configs.EXTRACT_LOG_LOCALTION+oc.getName(), grantSql+"\r\n");
	}
	
	
	/**
	 * 获取数据库当中的表数据,通过DBLink在本地用户下复制远程非系统表空间的表
	 * @param conn
	 * @param oc
	 * @return void
	 */
	public void extractColleDB(Connection conn,OracleConnectorParams oc) throws CustomException{
		
		String strTUser = oc.getName()+Configs.TABLE_SUFFIX;
		/**
		 * 用来创建一个SQL的SQL,或者脚本.
		 */
		String linkName = quoteName("LinkTo"+oc.getName());
		// The query generates one CREATE TABLE ... AS SELECT statement for each remote table that
		// lies outside SYSTEM and SYSAUX and has no LOB column. Each new name is J plus
		// owner_table, cut to 29 characters by substr, which treats position 0 as 1, so it stays
		// within 30; owner HR and table EMP give JHR_EMP. The quoted user and link names go
		// through quoteLiteral because they sit inside generated string literals.
		String sql = "SELECT 'create table "+quoteLiteral(quoteName(strTUser))+".J'" +
				"|| substr(t.OWNER||'_'||t.TABLE_NAME,0,29)" +
				"||' as select * from '" +
				"||t.OWNER||'.'||t.TABLE_NAME||" +
				"'@"+quoteLiteral(linkName)+"' FROM dba_tables@"+linkName+" t WHERE" +
				" t.TABLESPACE_NAME NOT IN ('SYSTEM','SYSAUX')"
		+" and t.owner||t.table_name not in (select owner||table_name from dba_tab_columns@"+linkName
		+" where data_type like '%LOB')";
		ResultSet rsSet = oConnector.getSQLExecResultSet(conn,sql);
		FileOperateHelper.fileWrite(Configs.EXTRACT_LOG_LOCALTION+oc.getName(), sql+"\r\n");
		try {
			// Each generated statement is run and logged in turn, and the loop goes on past a
			// failed table. A SQLException while reading the rows is rethrown as CustomException.
			while(rsSet.next()){
				String resultSql = rsSet.getString(1);
				//处理相关记录
				oConnector.execOracleSQL(conn,resultSql);
				FileOperateHelper.fileWrite(Configs.EXTRACT_LOG_LOCALTION+oc.getName(), resultSql+"\r\n");
			}
			rsSet.getStatement().close();
		} catch (SQLException e) {
			throw new CustomException(Custom4exception.threadVolume_Oracle_Except, e);
		}
	}
}
