/*
 * Builds the application's database once by reading a SQL script from the classpath, splitting it
 * on semicolons and running each piece on one connection before a single commit. startDatabase
 * creates the singleton on its first call; later calls return it without rerunning the script.
 */
package db;

import actions.exception.LeilaoException;

import dao.DAOFactory;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Scanner;

/**
 * Description: Classe responsavel pela inicializar o banco de dados da
 * aplicacao
 */

public class Database {

	private static Database instance;

	private Database() {
	}

	public static Database startDatabase() throws LeilaoException {
		if (instance == null) {
			instance = new Database();
			instance.init();
		}

		return instance;
	}

	private void init() throws LeilaoException {

		// The test flag picks the script, so it must be set before the first startDatabase call.
		String caminho = DAOFactory.isTestar() ? "/teste.script"
				: "/db.script";

		InputStream is = Database.class.getResourceAsStream(caminho);

		if (is == null) {
			throw new LeilaoException(
					"Nao foi possivel encontrar o arquivo db.script para criacao do banco de dados");
		}

		Scanner reader = new Scanner(is);

		// Por default o scanner usa espaco em branco com delimitador
		// Mas eh possivel alterar isso para outro delimitador
		reader.useDelimiter(";");

		Connection conn = ConnectionFactory.getConnection();
		try {

			// An SQLException from any statement leaves the loop, so the commit below is skipped.
			while (reader.hasNext()) {
				runSQLCommand(reader.next(), conn);
			}
			conn.commit();
		} catch (SQLException e) {
			throw new LeilaoException(e);
		}

	}

	private void runSQLCommand(String statement, Connection conn)
			throws SQLException {
		Statement stmt = null;
		try {

			stmt = conn.createStatement();

			System.out.println("Running: " + statement);

			stmt.execute(statement);
		} finally {
			if (stmt != null) {
				stmt.close();
			}
		}
	}

}
