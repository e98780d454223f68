/*
 * JDBC persistence for auctions (Leilao) in the leilao table. criar inserts the dates, name, owner
 * id and comments and reads the generated key back. The owner and id queries also fill each
 * auction's lot list through the LoteDAO obtained from DAOFactory, while the keyword search
 * returns auctions without lots. SQL errors are printed and swallowed, so callers get null or
 * whatever was collected before the failure.
 */
package dao.jdbc;

import dao.DAOFactory;
import dao.LeilaoDAO;
import dao.LoteDAO;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import model.Leilao;

public class JDBCLeilaoDAO implements LeilaoDAO {

	private Connection connection;

	public JDBCLeilaoDAO(Connection connection) {
		this.connection = connection;
	}

	@Override
	public Integer criar(Leilao leilao) {
		Integer leilaoId = null;
		StringBuilder sb = new StringBuilder();
		sb.append("INSERT INTO leilao (data_inicio, data_fim, nome, usuario_id_dono, comentarios) ");
		sb.append("VALUES (?,?,?,?,?)");
		try (PreparedStatement stm = connection.prepareStatement(sb.toString());
				PreparedStatement stm2 = connection.prepareStatement("CALL IDENTITY();")) {
			// Both dates must be non-null, or getTime() throws NullPointerException, which is not
			// caught here.
			stm.setDate(1, new Date(leilao.getDataInicial().getTime()));
			stm.setDate(2, new Date(leilao.getDataFinal().getTime()));
			stm.setString(3, leilao.getNome());
			stm.setInt(4, leilao.getUsuarioId());
			stm.setString(5, leilao.getComentarios());
			stm.executeUpdate();
			// Run after the insert on the same connection so it returns this auction's generated
			// key; leilaoId stays null if no row comes back or an SQL step fails.
			ResultSet resultSet = stm2.executeQuery();
			if (resultSet.next()) {
				leilaoId = resultSet.getInt(1);
			}
		} catch (SQLException e) {
			System.out.println("SQLException: ");
			e.printStackTrace();
		}
		return leilaoId;
	}

	@Override
	public List<Leilao> selecionarPorDono(Integer usuarioId) {
		LinkedList<Leilao> leiloes = new LinkedList<>();
		StringBuilder sb = new StringBuilder();
		sb.append("SELECT leilao_id, data_inicio, data_fim, nome, comentarios ");
		sb.append("FROM leilao WHERE usuario_id_dono = ? ");
		try (PreparedStatement stm = connection.prepareStatement(sb.toString())) {
			stm.setInt(1, usuarioId);
			ResultSet rs = stm.executeQuery();
			LoteDAO loteDAO = DAOFactory.getInstance().getLoteDAO();
			while (rs.next()) {
				Leilao leilao = new Leilao();
				int leilaoId = rs.getInt(1);
				// rs.getDate returns null for a SQL NULL, so a row without a start or end date
				// makes getTime() throw NullPointerException, which escapes the SQLException
				// handler.
				java.util.Date dataInicio = new java.util.Date(rs.getDate(2)
						.getTime());
				java.util.Date dataFim = new java.util.Date(rs.getDate(3)
						.getTime());
				String nome = rs.getString(4);
				String comentarios = rs.getString(5);
				leilao.setId(leilaoId);
				leilao.setDataInicial(dataInicio);
				leilao.setDataFinal(dataFim);
				leilao.setNome(nome);
				leilao.setComentarios(comentarios);
				// The leilao passed here already carries its id, dates, name and comments, since
				// those setters run first; one lot query runs per auction.
				leilao.setListaLotes(loteDAO.selecionarPorLeilao(leilao));
				// The owner id comes from the parameter, not from a column, because the WHERE
				// clause makes it the same for every row.
				leilao.setUsuarioId(usuarioId);
				leiloes.add(leilao);
			}
			return leiloes;
		} catch (SQLException e) {
			System.out.println("SQLException: ");
			e.printStackTrace();
		}
		return leiloes;
	}

	@Override
	public void apagar(Leilao persistentObject) {
	}

	@Override
	public void atualizar(Leilao transientObject) {
	}

	@Override
	public List<Leilao> selecionarTodos() {
		return null;
	}

	@Override
	public Leilao selecionarPorId(Integer leilaoId) {
		Leilao leilao = null;
		StringBuilder sb = new StringBuilder();
		sb.append("SELECT leilao_id, data_inicio, data_fim, nome, usuario_id_dono, comentarios ");
		sb.append("FROM leilao WHERE leilao_id = ?");
		try (PreparedStatement stm = connection.prepareStatement(sb.toString())) {
			stm.setInt(1, leilaoId);
			ResultSet rs = stm.executeQuery();
			// No matching row leaves leilao null, and null is also returned after an SQLException.
			if (rs.next()) {
				leilao = new Leilao();
				LoteDAO loteDAO = DAOFactory.getInstance().getLoteDAO();
				leilao.setId(rs.getInt(1));
				// The DATE is read through a Calendar in the default time zone to build the
				// returned date.
				leilao.setDataInicial(rs.getDate(2, Calendar.getInstance()));
				leilao.setDataFinal(rs.getDate(3, Calendar.getInstance()));
				leilao.setNome(rs.getString(4));
				leilao.setUsuarioId(rs.getInt(5));
				leilao.setComentarios(rs.getString(6));
				leilao.setListaLotes(loteDAO.selecionarPorLeilao(leilao));
			}
		} catch (SQLException e) {
			System.out.println("SQLException: ");
			e.printStackTrace();
		}
		return leilao;
	}

	@Override
	public List<Leilao> selecionarPorPalavraChave(String padrao) {
		LinkedList<Leilao> listaLeiloes = new LinkedList<>();
		StringBuilder sb = new StringBuilder();
		sb.append("SELECT leilao_id, data_inicio, data_fim, nome, usuario_id_dono, comentarios ");
		// LIKE is applied to name and comments joined with no separator, so a match may span both:
		// name 'Casa' with comments 'Azul' forms 'CasaAzul' and matches the pattern 'saAz'.
		sb.append("FROM leilao WHERE nome || comentarios like ?");
		try (PreparedStatement stm = connection.prepareStatement(sb.toString())) {
			// The pattern is wrapped in % for a substring match; any % or _ inside padrao is not
			// escaped and acts as a wildcard.
			stm.setString(1, "%" + padrao + "%");
			ResultSet rs = stm.executeQuery();
			while (rs.next()) {
				Leilao leilao = new Leilao();
				leilao.setId(rs.getInt(1));
				leilao.setDataInicial(rs.getDate(2, Calendar.getInstance()));
				leilao.setDataFinal(rs.getDate(3, Calendar.getInstance()));
				leilao.setNome(rs.getString(4));
				leilao.setUsuarioId(rs.getInt(5));
				leilao.setComentarios(rs.getString(6));
				// Unlike selecionarPorId and selecionarPorDono, listaLotes is not filled here.
				listaLeiloes.add(leilao);
			}
			return listaLeiloes;
		} catch (SQLException e) {
			System.out.println("SQLException: ");
			e.printStackTrace();
		}
		return listaLeiloes;
	}

}
