/*
 * Hands out JDBC connections built from DatabaseProperties, keeping one per thread in a
 * ThreadLocal so repeated getCurrentConnection calls on a thread share it until
 * closeCurrentConnection closes and clears it.
 */
package db;

import actions.exception.LeilaoException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class ConnectionFactory {

	private static ThreadLocal<Connection> connections = new ThreadLocal<Connection>();

	/**
	 * Opens a fresh connection on every call, bypassing the per-thread cache; Database uses it
	 * directly for setup.
	 */
	static Connection getConnection() throws LeilaoException {

		DatabaseProperties dbProperties = DatabaseProperties.getInstance();
		try {		
			return DriverManager.getConnection(dbProperties.getUrl(),
					dbProperties.getUserName(), dbProperties.getPassword());
		} catch (SQLException sqle) {
			throw new LeilaoException(sqle);
		}
	}

	
	public static Connection getCurrentConnection() throws LeilaoException {
		Connection con;
		if (connections.get() == null) {
			con = getConnection();
			connections.set(con);
		} else {
			con = connections.get();
		}
		
		return con;
	}

	public static void closeCurrentConnection() throws SQLException {
		Connection con = connections.get();
		if ( con != null ) {			
			try {
				if(!con.isClosed()) { 
					con.close(); 				
				} 				
			}finally {
				connections.set(null);
			}
		}
	}
}
