/*
 * Opens one Connection when constructed and hands that same connection to each of the seven JDBC
 * DAOs, which the getters then expose. The static testar flag picks which connection helper runs.
 * Because the flag is read only inside the constructor, it has to be set before an instance is
 * created; changing it afterwards does not affect existing instances.
 */
package dao.jdbc;

import actions.exception.LeilaoException;

import dao.AnuncianteDAO;
import dao.AvaliacaoDAO;
import dao.IDAOFactory;
import dao.LanceDAO;
import dao.LeilaoDAO;
import dao.LoteDAO;
import dao.MensagemDAO;
import dao.UsuarioDAO;

import db.ConnectionFactory;
import db.Database;

import java.sql.Connection;

public abstract class JDBCDAOFactory implements IDAOFactory{

	private UsuarioDAO usuarioDAO;
	private AnuncianteDAO anuncianteDAO;
	private LeilaoDAO leilaoDAO;
	private LanceDAO lanceDAO;
	private LoteDAO loteDAO;
	private MensagemDAO mensagemDAO;
	private AvaliacaoDAO avaliacaoDAO;
	
	/**
	 * Static, so one setting applies to every factory constructed afterwards.
	 */
	protected static boolean testar = false;	

	public JDBCDAOFactory() {
		try {
			Connection connection = null;
			if (testar) {
				connection = criarConexaoHSQLTeste();			
			} else {
				connection = criarConexaoHSQL();			
			}
			// All DAOs receive the same connection object, so they share one session with the
			// database.
			usuarioDAO = new JDBCUsuarioDAO(connection);
			anuncianteDAO = new JDBCAnuncianteDAO(connection);
			leilaoDAO = new JDBCLeilaoDAO(connection);
			lanceDAO = new JDBCLanceDAO(connection);
			loteDAO = new JDBCLoteDAO(connection);
			mensagemDAO = new JDBCMensagemDAO(connection);
			avaliacaoDAO = new JDBCAvaliacaoDAO(connection);
		} catch (LeilaoException e) {
			e.printStackTrace();
		}
		
	}

	public static void setTestar(boolean testar) {
		JDBCDAOFactory.testar = testar;
	}

	public static boolean isTestar() {
		return testar;
	}

	/**
	 * Both helpers start the database and then return ConnectionFactory's current connection.
	 */
	private Connection criarConexaoHSQLTeste() throws LeilaoException {
		Database.startDatabase();
		return ConnectionFactory.getCurrentConnection();
	}

	private Connection criarConexaoHSQL() throws LeilaoException {
		Database.startDatabase();
		return ConnectionFactory.getCurrentConnection();
	}
	
	@Override
	public AnuncianteDAO getAnuncianteDAO() {
		return anuncianteDAO;
	}
	
	@Override
	public UsuarioDAO getUsuarioDAO() {
		return usuarioDAO;
	}

	@Override
	public LeilaoDAO getLeilaoDAO() {
		return leilaoDAO;
	}
	
	@Override
	public LanceDAO getLanceDAO() {
		return lanceDAO;
	}
	
	@Override
	public LoteDAO getLoteDAO() {
		return loteDAO;
	}
	
	@Override
	public MensagemDAO getMensagemDAO() {
		return mensagemDAO;
	}
	
	@Override
	public AvaliacaoDAO getAvaliacaoDAO() {
		return avaliacaoDAO;
	}
}
