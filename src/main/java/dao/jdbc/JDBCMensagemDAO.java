/*
 * Inserts messages linked to an author and a lot, and lists the messages of one lot, using the
 * connection passed to the constructor. Listing loads the lot once through LoteDAO and each author
 * through UsuarioDAO, both obtained from DAOFactory, so a single call runs one user query per
 * message on top of the lot lookups. SQLExceptions are printed and swallowed, which leaves a null
 * id or a partial list.
 */
package dao.jdbc;

import dao.DAOFactory;
import dao.LoteDAO;
import dao.MensagemDAO;
import dao.UsuarioDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

import model.Lote;
import model.Mensagem;
import model.Usuario;

public class JDBCMensagemDAO implements MensagemDAO {
	private Connection connection;

	public JDBCMensagemDAO(Connection connection) {
		this.connection = connection;
	}
	
	@Override
	public Integer criar(Mensagem mensagem) {
		Integer mensagemId = null;
		StringBuilder sb = new StringBuilder();
		sb.append("INSERT INTO mensagem (autor_id, lote_id, mensagem) ");
		sb.append("VALUES (?,?,?)");
		try (PreparedStatement stm = this.connection.prepareStatement(sb.toString());
				PreparedStatement stm2 = connection.prepareStatement("CALL IDENTITY();")) {
			// Only the author and lot ids are stored, so both objects must be present with ids
			// set. A null author or lot throws NullPointerException.
			stm.setInt(1, mensagem.getAutor().getId());
			stm.setInt(2, mensagem.getLote().getId());
			stm.setString(3, mensagem.getMensagem());
			
			stm.executeUpdate();
			// Must follow executeUpdate on the same connection, since IDENTITY() returns the key
			// from the latest insert there.
			ResultSet resultSet = stm2.executeQuery();  
			if (resultSet.next()){
				mensagemId = resultSet.getInt(1);
			}
		} catch (SQLException e) {
			System.out.println("SQLException: ");
			e.printStackTrace();
		}
		
		return mensagemId;
	}
	
	@Override
	public List<Mensagem> selecionarTodosDoLote(Integer loteId) {
		LinkedList<Mensagem> mensagens = new LinkedList<Mensagem>();
		StringBuilder sb = new StringBuilder();
		sb.append("SELECT mensagem_id, autor_id, mensagem FROM mensagem WHERE lote_id = ? ");
		try (PreparedStatement stm = this.connection.prepareStatement(sb.toString())) {
			stm.setInt(1, loteId);
			ResultSet rs = stm.executeQuery();
			UsuarioDAO usuarioDAO = DAOFactory.getInstance().getUsuarioDAO();
			LoteDAO loteDAO = DAOFactory.getInstance().getLoteDAO();
			// Loaded once before the loop and shared by every message. If no lot has this id, it
			// is null and every message gets a null lot.
			Lote lote = loteDAO.selecionarPorId(loteId);
			while (rs.next()) {
				Mensagem mensagem = new Mensagem();
				mensagem.setMensagemId(rs.getInt(1));
				int autorId = rs.getInt(2);
				// One query per row. An author id with no matching user row leaves the message
				// with a null autor.
				Usuario autor = usuarioDAO.selecionarPorId(autorId);
				mensagem.setAutor(autor);
				mensagem.setMensagem(rs.getString(3));
				mensagem.setLote(lote);
				mensagens.add(mensagem);
			}
			return mensagens;
		} catch (SQLException e) {
			System.out.println("SQLException: ");
			e.printStackTrace();
		}
		// Reached only after an SQLException, returning the messages collected before it.
		return mensagens;
	}
	
	@Override
	public Mensagem selecionarPorId(Integer id) {
		return null;
	}
	
	@Override
	public void atualizar(Mensagem transientObject) {	
		
	}

	@Override
	public void apagar(Mensagem persistentObject) {

	}

	@Override
	public List<Mensagem> selecionarTodos() {
		return null;
	}
	
}
