/*
 * JDBC persistence for Anunciante rows in the anunciantes table, built on one Connection handed in
 * by the caller. criar inserts a row and then reads the generated key back with an identity query
 * on that same connection. selecionarTodos maps every row into a new Anunciante. SQL errors are
 * printed rather than thrown, so callers get null or a partial list instead of an exception.
 */
package dao.jdbc;

import dao.AnuncianteDAO;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

import model.Anunciante;

public class JDBCAnuncianteDAO implements AnuncianteDAO{
	
	/**
	 * Shared with the other DAOs built by the same factory; this class never opens or closes it.
	 */
	private Connection connection;
	
	public JDBCAnuncianteDAO(Connection connection) {
		this.connection = connection;
	}
	
	@Override
	public Integer criar(Anunciante anunciante) {
		Integer anuncianteId = null;
		StringBuilder sb = new StringBuilder();
		sb.append("INSERT INTO anunciantes (nome, razao_social, anuncio, anuncia_desde, anuncia_ate, email, endereco, cnpj) ");
		sb.append("VALUES (?,?,?,?,?,?,?,?);");
		// The identity statement is executed only after executeUpdate on the same connection, so
		// the value it reads is the one generated for this insert.
		try (PreparedStatement stm = connection.prepareStatement(sb.toString());
				PreparedStatement stm2 = connection.prepareStatement("CALL IDENTITY();")) {
			stm.setString(1, anunciante.getNome());
			stm.setString(2, anunciante.getRazaoSocial());
			stm.setString(3, anunciante.getAnuncio());
			// Both dates must be non-null: getTime() on a null date throws NullPointerException,
			// which the SQLException handler does not catch.
			stm.setDate(4, new Date(anunciante.getAnunciaDesde().getTime()));
			stm.setDate(5, new Date(anunciante.getAnunciaAte().getTime()));
			stm.setString(6, anunciante.getEmail());
			stm.setString(7, anunciante.getEndereco());
			stm.setString(8, anunciante.getCnpj());
			stm.executeUpdate();
			ResultSet resultSet = stm2.executeQuery();
			// If the identity query yields no row, or any SQL step fails, anuncianteId stays null
			// and null is returned.
			if(resultSet.next()) {
				anuncianteId = resultSet.getInt(1);
			}
		} catch (SQLException e) {
			System.out.println("SQLException: ");
			e.printStackTrace();
		}
		return anuncianteId;
	}

	/* (non-Javadoc)
	 * @see dao.AnuncianteDAO#selecionarTodos()
	 */
	@Override
	public List<Anunciante> selecionarTodos(){
		LinkedList<Anunciante> anunciantes = new LinkedList<Anunciante>();
		
		StringBuilder sb = new StringBuilder();
		sb.append("SELECT anunciante_id, nome, razao_social, anuncio, anuncia_desde, anuncia_ate, email, endereco, cnpj ");
		sb.append("FROM anunciantes");
		try (PreparedStatement stm = connection.prepareStatement(sb.toString())) {
			ResultSet rs = stm.executeQuery();
			// Columns are read by position, so the order here must match the SELECT list above,
			// from 1 for anunciante_id through 9 for cnpj.
			while(rs.next()) {
				Anunciante anunciante = new Anunciante();
				anunciante.setAnuncianteId(rs.getInt(1));
				anunciante.setNome(rs.getString(2));
				anunciante.setRazaoSocial(rs.getString(3));
				anunciante.setAnuncio(rs.getString(4));
				anunciante.setAnunciaDesde(rs.getDate(5));
				anunciante.setAnunciaAte(rs.getDate(6));
				anunciante.setEmail(rs.getString(7));
				anunciante.setEndereco(rs.getString(8));
				anunciante.setCnpj(rs.getString(9));
				anunciantes.add(anunciante);
			}
			return anunciantes;
		} catch (SQLException e) {
			System.out.println("SQLException: ");
			e.printStackTrace();
		}
		// Reached only after an SQLException; the list then holds whatever rows were mapped before
		// the failure, possibly none.
		return anunciantes;
	}
	
	@Override
	public void apagar(Anunciante persistentObject) {
		
	}

	@Override
	public void atualizar(Anunciante transientObject) {
		
	}

	@Override
	public Anunciante selecionarPorId(Integer anuncianteId) {
		return null;
	}

}
