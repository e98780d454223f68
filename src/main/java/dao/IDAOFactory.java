/*
 * Declares one accessor per DAO interface of the application, so callers obtain every persistence
 * object from a single factory.
 */
package dao;

/**
 * Interface da fábrica de DAOs
 */
public interface IDAOFactory {

	public AnuncianteDAO getAnuncianteDAO();

	public UsuarioDAO getUsuarioDAO();

	public LeilaoDAO getLeilaoDAO();

	public LanceDAO getLanceDAO();

	public LoteDAO getLoteDAO();

	public MensagemDAO getMensagemDAO();

	public AvaliacaoDAO getAvaliacaoDAO();
}
