/*
 * JDBC persistence for reputation votes (Avaliacao) in the voto_reputacao table, using a
 * Connection supplied by the caller. criar inserts the evaluator id, the evaluated id and the
 * grade, then reads the generated key back through an identity query on the same connection.
 */
package dao.jdbc;

import dao.AvaliacaoDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import model.Avaliacao;

public class JDBCAvaliacaoDAO implements AvaliacaoDAO{

	private Connection connection;
	
	public JDBCAvaliacaoDAO(Connection connection) {
		this.connection = connection;
	}
	
	@Override
	public Integer criar(Avaliacao avaliacao) {
		Integer avaliacaoId = null;
		StringBuilder sb = new StringBuilder();
		sb.append("INSERT INTO voto_reputacao (avaliador_id, avaliado_id, nota) ");
		sb.append("VALUES (?,?,?)");
		try (PreparedStatement stm = connection.prepareStatement(sb.toString());
				PreparedStatement stm2 = connection.prepareStatement("CALL IDENTITY();")) {
			// Avaliador and avaliado must both be set; only their ids are written, not the
			// referenced objects themselves.
			stm.setInt(1, avaliacao.getAvaliador().getId());
			stm.setInt(2, avaliacao.getAvaliado().getId());
			stm.setInt(3, avaliacao.getNota());
			stm.executeUpdate();
			// Runs after the insert on the same connection, so the identity it returns belongs to
			// this row.
			ResultSet resultSet = stm2.executeQuery();
			if(resultSet.next()) {
				avaliacaoId = resultSet.getInt(1);
			}
		} catch (SQLException e) {
			// On failure the error is printed and avaliacaoId stays null, which is what the caller
			// receives.
			System.out.println("SQLException: ");
			e.printStackTrace();
		}
		return avaliacaoId;
	}

	@Override
	public void apagar(Avaliacao persistentObject) {
		
	}

	@Override
	public void atualizar(Avaliacao transientObject) {

	}

	@Override
	public Avaliacao selecionarPorId(Integer id) {
		return null;
	}

	@Override
	public List<Avaliacao> selecionarTodos() {
		return null;
	}

}
