/*
 * Loads and inserts auction lots through JDBC, with every statement run on the one connection
 * passed to the constructor. Both read methods build a Lote from its lot row and then run a second
 * aggregate query over the lot's bids to fill in the current highest bid and the bid count. Lookup
 * by id also loads the lot's Leilao through the LeilaoDAO obtained from DAOFactory, while listing
 * by auction reuses the Leilao passed in. Each SQLException is printed and swallowed, so callers
 * get null or an empty or partial list instead of an exception.
 */
package dao.jdbc;

import dao.DAOFactory;
import dao.LeilaoDAO;
import dao.LoteDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

import model.Leilao;
import model.Lote;

public class JDBCLoteDAO implements LoteDAO {
	/**
	 * Shared by all statements, including the CALL IDENTITY() read in criar, which relies on
	 * running on the same connection as the insert.
	 */
	private Connection connection;

	public JDBCLoteDAO(Connection connection) {
		this.connection = connection;
	}
	
	@Override
	public Lote selecionarPorId(Integer loteId) {
		Lote lote = null;
		StringBuilder sb = new StringBuilder();
		sb.append("SELECT nome, incremento_min, descricao, leilao_id, lance_inicial ");
		sb.append("FROM lote WHERE lote_id = ?"); 
		try (PreparedStatement stm = this.connection.prepareStatement(sb.toString())) {
			// loteId is unboxed here, so a null id throws NullPointerException, which the
			// SQLException catch does not handle.
			stm.setInt(1,loteId);
			ResultSet rs = stm.executeQuery();
			LeilaoDAO leilaoDAO = DAOFactory.getInstance().getLeilaoDAO();
			
			if (rs.next()) {
				lote = new Lote();
				lote.setId(loteId);
				lote.setNome(rs.getString(1));
				lote.setIncremento(rs.getDouble(2));
				lote.setDescricao(rs.getString(3));
				// Runs a further query to load the auction; getInt turns a NULL leilao_id into 0.
				lote.setLeilao(leilaoDAO.selecionarPorId(rs.getInt(4)));
				lote.setLanceInicial(rs.getDouble(5));
				StringBuilder sb2 = new StringBuilder();
				// An aggregate without GROUP BY returns one row even when there are no bids. For
				// bids 10.0 and 15.5 it gives 15.5 and 2; for no bids it gives NULL and 0.
				sb2.append("SELECT MAX(valor),COUNT(*) FROM lance WHERE lote_id = ?");
				try (PreparedStatement stm2 = this.connection.prepareStatement(sb2.toString())) {
					stm2.setInt(1, lote.getId());
					ResultSet rs2 = stm2.executeQuery();
					if (rs2.next()) {
						// getObject with Double.class keeps SQL NULL as null, whereas getDouble
						// would give 0.0, so a lot with no bids has no current bid.
						lote.setLanceAtual(rs2.getObject(1, Double.class));
						lote.setQuantidadeLances(rs2.getInt(2));
					}
					else {
						lote.setLanceAtual(null);
						lote.setQuantidadeLances(0);					
					}
				}
			}
		} catch (SQLException e) {
			System.out.println("SQLException: ");
			e.printStackTrace();
		}
		return lote;
	}
	
	@Override
	public List<Lote> selecionarPorLeilao(Leilao leilao) {
		LinkedList<Lote> lotes = new LinkedList<Lote>();
		StringBuilder sb = new StringBuilder();
		sb.append("SELECT lote_id, nome, incremento_min, descricao, lance_inicial ");
		sb.append("FROM lote WHERE leilao_id = ?"); 
		try (PreparedStatement stm = this.connection.prepareStatement(sb.toString())) {
			stm.setInt(1, leilao.getId());
			
			ResultSet rs = stm.executeQuery();
			while (rs.next()) {
				Lote lote = new Lote();
				// The caller's Leilao instance is shared by every lot in the list instead of being
				// reloaded for each row.
				lote.setLeilao(leilao);
				lote.setId(rs.getInt(1));
				lote.setNome(rs.getString(2));
				lote.setIncremento(rs.getDouble(3));
				lote.setDescricao(rs.getString(4));
				lote.setLanceInicial(rs.getDouble(5));
				StringBuilder sb2 = new StringBuilder();
				sb2.append("SELECT MAX(valor),COUNT(*) FROM lance WHERE lote_id = ?");
				try (PreparedStatement stm2 = this.connection.prepareStatement(sb2.toString())) {
					stm2.setInt(1, lote.getId());
					ResultSet rs2 = stm2.executeQuery();
					if (rs2.next()) {
						lote.setLanceAtual(rs2.getObject(1, Double.class));
						lote.setQuantidadeLances(rs2.getInt(2));
					}
					else {
						lote.setLanceAtual(null);
						lote.setQuantidadeLances(0);					
					}
				}
				lotes.add(lote);
			}
			return lotes;
		} catch (SQLException e) {
			System.out.println("SQLException: ");
			e.printStackTrace();
		}
		// Reached only after an SQLException, returning whatever lots were added before the
		// failure.
		return lotes;
	}
	
	@Override
	public Integer criar(Lote lote) {
		Integer loteId = null;
		StringBuilder sb = new StringBuilder();
		sb.append("INSERT INTO lote (nome, incremento_min, descricao, lance_inicial, leilao_id) ");
		sb.append("VALUES (?,?,?,?,?)");
		try (PreparedStatement stm = this.connection.prepareStatement(sb.toString());
				PreparedStatement stm2 = connection.prepareStatement("CALL IDENTITY();")) {
			stm.setString(1, lote.getNome());
			stm.setDouble(2, lote.getIncremento());
			stm.setString(3, lote.getDescricao());
			stm.setDouble(4, lote.getLanceInicial());
			// The lot must carry a Leilao with an id set, because only that id is stored.
			stm.setInt(5, lote.getLeilao().getId());
			stm.executeUpdate();
			// Run only after executeUpdate, because IDENTITY() returns the key generated by the
			// latest insert on this connection. If the insert fails, null is returned.
			ResultSet resultSet = stm2.executeQuery();
			if (resultSet.next()) {
				loteId = resultSet.getInt(1);
			}
		} catch (SQLException e) {
			System.out.println("SQLException: ");
			e.printStackTrace();
		}
		return loteId;		
	}
	
	@Override
	public void atualizar(Lote transientObject) {	
		
	}

	@Override
	public void apagar(Lote persistentObject) {

	}

	@Override
	public List<Lote> selecionarTodos() {
		return null;
	}
	
}
