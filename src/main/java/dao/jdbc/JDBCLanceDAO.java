/*
 * JDBC persistence for bids (Lance) in the lance table. criar stores the amount with the bidder
 * and lot ids and reads the generated key back. The two list queries rebuild full Lance objects by
 * pulling the related Usuario and Lote through the DAOs obtained from DAOFactory. Every SQL
 * failure is printed and swallowed, leaving null or a partially filled list.
 */
package dao.jdbc;

import dao.DAOFactory;
import dao.LanceDAO;
import dao.LoteDAO;
import dao.UsuarioDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

import model.Lance;
import model.Lote;
import model.Usuario;

public class JDBCLanceDAO implements LanceDAO{

	private Connection connection;
	
	public JDBCLanceDAO(Connection connection) {
		this.connection = connection;
	}
	
	@Override
	public Integer criar(Lance lance) {
		Integer lanceId = null;
		StringBuilder sb = new StringBuilder();
		sb.append("INSERT INTO lance (valor, licitante_id, lote_id)");
		sb.append("VALUES (?,?,?)");
		try (PreparedStatement stm = connection.prepareStatement(sb.toString());
				PreparedStatement stm2 = connection.prepareStatement("CALL IDENTITY();")) {
			stm.setDouble(1, lance.getValor());
			// Licitante and lote must be set; only their ids go into the row.
			stm.setInt(2, lance.getLicitante().getId());
			stm.setInt(3, lance.getLote().getId());
			stm.executeUpdate();
			ResultSet resultSet = stm2.executeQuery();
			if(resultSet.next()) {
				lanceId = resultSet.getInt(1);
			}
		} catch (SQLException e) {
			System.out.println("SQLException: ");
			e.printStackTrace();
		}
		return lanceId;
	}
	
	@Override
	public List<Lance> selecionarPorLicitante(Integer usuarioId) {
		LinkedList<Lance> lances = new LinkedList<>();
		StringBuilder sb = new StringBuilder();
		sb.append("SELECT lance_id, valor, lote_id ");
		sb.append("FROM lance WHERE licitante_id = ?");
		try (PreparedStatement stm = connection.prepareStatement(sb.toString())) {
			stm.setInt(1, usuarioId);
			ResultSet rs = stm.executeQuery();
			// Related objects come from DAOFactory's DAOs rather than from joins, so each result
			// row can add its own query.
			UsuarioDAO usuarioDAO = DAOFactory.getInstance().getUsuarioDAO();
			LoteDAO loteDAO = DAOFactory.getInstance().getLoteDAO();
			// The bidder is the same for every row, so it is fetched once and that one Usuario
			// instance is shared by all returned bids.
			Usuario licitante = usuarioDAO.selecionarPorId(usuarioId);
			while (rs.next()) {
				int lanceId = rs.getInt(1);
				// getDouble returns 0 for a SQL NULL, so a missing amount becomes 0.0 rather than
				// null.
				Double valor = rs.getDouble(2);
				int loteId = rs.getInt(3);
				// One lot lookup per row: a bidder with 5 bids on the same lot triggers 5
				// identical lookups.
				Lote lote = loteDAO.selecionarPorId(loteId);
				
				Lance lance = new Lance();
				lance.setId(lanceId);
				lance.setLicitante(licitante);
				lance.setValor(valor);
				lance.setLote(lote);
				lances.add(lance);
			}
			return lances;
		} catch (SQLException e) {
			System.out.println("SQLException: ");
			e.printStackTrace();
		}
		// Reached only after an SQLException; holds the bids mapped before the failure.
		return lances;
	}

	@Override
	public List<Lance> selecionarPorLote(Integer loteId) {
		LinkedList<Lance> lances = new LinkedList<>();
		// The lot is fixed by the parameter, so it is loaded once, before the query, and shared by
		// every bid; the bidder differs per row and is looked up inside the loop.
		LoteDAO loteDAO = DAOFactory.getInstance().getLoteDAO();
		Lote lote = loteDAO.selecionarPorId(loteId);
		StringBuilder sb = new StringBuilder();
		sb.append("SELECT lance_id, valor, licitante_id ");
		sb.append("FROM lance WHERE lote_id = ?");
		try (PreparedStatement stm = connection.prepareStatement(sb.toString())) {
			stm.setInt(1, loteId);
			ResultSet rs = stm.executeQuery();
			UsuarioDAO usuarioDAO = DAOFactory.getInstance().getUsuarioDAO();
			while (rs.next()) {
				int lanceId = rs.getInt(1);
				Double valor = rs.getDouble(2);
				int licitanteId = rs.getInt(3);
				Usuario licitante = usuarioDAO.selecionarPorId(licitanteId);
				
				Lance lance = new Lance();
				lance.setId(lanceId);
				lance.setLicitante(licitante);
				lance.setValor(valor);
				lance.setLote(lote);
				lances.add(lance);
			}
			return lances;
		} catch (SQLException e) {
			System.out.println("SQLException: ");
			e.printStackTrace();
		}
		// Reached only after an SQLException; the list holds the bids mapped before the failure,
		// possibly none.
		return lances;
	}

	@Override
	public void apagar(Lance persistentObject) {
		
	}

	@Override
	public void atualizar(Lance transientObject) {

	}

	@Override
	public Lance selecionarPorId(Integer id) {
		return null;
	}

	@Override
	public List<Lance> selecionarTodos() {
		return null;
	}

}
