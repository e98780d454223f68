/*
 * Loads JDBC settings from a classpath properties file, chosen by the DAOFactory test flag, into a
 * lazily created singleton and registers the configured driver class. A missing or unreadable file
 * or an unknown driver is only printed, so the getters then fall back to their defaults.
 */
package db;

import dao.DAOFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class DatabaseProperties {

	private Properties properties = new Properties();

	private static DatabaseProperties instance;

	private void init() {

		String caminho = DAOFactory.isTestar() ? "/teste.properties"
				: "/db.properties";

		InputStream is = DatabaseProperties.class.getResourceAsStream(caminho);
		if (is != null ) {
			try {
				properties.load(is);
				// Loading the driver class by name lets it register with DriverManager before
				// ConnectionFactory connects.
				Class.forName(getDriverClass());

			} catch (IOException e) {
				System.out
						.println("Nao foi possivel ler o arquivo database.properties. ["
								+ e.getMessage() + "]");
			} catch (ClassNotFoundException e) {
				System.out
						.println("Nao foi possivel carregar o driver do banco de dados informado em database.properties. ["
								+ e.getMessage() + "]");
			}
		}
		else {
			System.out.println("Nao encontrado arquivo database.properties.");
		}

	}

	public String getUserName() {
		// Each getter returns the property or its built-in default when the key is absent.
		return properties.getProperty("database.user", "sa");
	}

	public String getPassword() {
		return properties.getProperty("database.password", "");
	}

	public String getUrl() {

		return properties.getProperty("database.url", "jdbc:hsqldb:mem:aname");
	}

	public String getDriverClass() {
		return properties.getProperty("database.driver_class",
				"org.hsqldb.jdbcDriver");
	}

	public static DatabaseProperties getInstance() {
		if (instance == null) {
			instance = new DatabaseProperties();
			instance.init();
		}
		return instance;
	}

}
