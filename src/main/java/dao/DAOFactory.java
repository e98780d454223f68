package dao;

import dao.jdbc.JDBCDAOFactory;

/**
 * Fábrica de DAOs da aplicação: uma única instância, criada na primeira
 * chamada de getInstance, por isso setTestar deve vir antes dela.
 */
public class DAOFactory extends JDBCDAOFactory {

	private static DAOFactory instance;

	/**
	 * Synchronized so that concurrent first calls still create only one instance.
	 */
	public static synchronized DAOFactory getInstance() {
		if (instance == null) {
			instance = new DAOFactory();
		}
		return instance;
	}
}
