/*
 * Inserts users and looks them up by id or by login and password, running every statement on the
 * connection passed to the constructor. Both lookups map the same seventeen columns, in the same
 * order, into a Usuario. They differ only in where the id comes from: the argument, or an
 * eighteenth selected column. Insert reads the new key through CALL IDENTITY() right after the
 * insert on the same connection. An SQLException is printed and produces a null result.
 */
package dao.jdbc;

import dao.UsuarioDAO;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import model.Usuario;

public class JDBCUsuarioDAO implements UsuarioDAO {
	private Connection connection;

	public JDBCUsuarioDAO(Connection connection) {
		this.connection = connection;
	}

	@Override
	public Integer criar(Usuario usuario) {
		Integer usuarioId = null;
		StringBuilder sb = new StringBuilder();
		// Placeholders follow this column list, not the column order of the SELECTs below. For
		// example, login is the seventeenth value here but the second column read back.
		sb.append("INSERT INTO usuarios (nome,cpf,rg,data_nascimento,sexo,estado_civil,cep,endereco,cidade,estado,email,telefone,bairro,senha,esta_banido,administrador,login) ");
		sb.append("VALUES (");
		sb.append("?, ?, ?, ?, ");
		sb.append("?, ?, ?, ?, ?, ");
		sb.append("?, ?, ?, ?, ?, ");
		// The groups of 4, 5, 5 and 3 placeholders total 17, one for each listed column.
		sb.append("?, ?, ?");
		sb.append(")");
		try (PreparedStatement stm = connection.prepareStatement(sb.toString());
				PreparedStatement stm2 = connection.prepareStatement("CALL IDENTITY();")) {
			stm.setString(1, usuario.getNome());
			stm.setString(2, usuario.getCpf());
			stm.setString(3, usuario.getRg());
			// Converts the birth date by the millisecond value from getTime(). A null birth date
			// throws NullPointerException before the insert runs.
			stm.setDate(4, new Date(usuario.getDataNascimento().getTime()));
			stm.setString(5, usuario.getSexo());
			stm.setString(6, usuario.getEstadoCivil());
			stm.setString(7, usuario.getCep());
			stm.setString(8, usuario.getEndereco());
			stm.setString(9, usuario.getCidade());
			stm.setString(10, usuario.getEstado());
			stm.setString(11, usuario.getEmail());
			stm.setString(12, usuario.getTelefone());
			stm.setString(13, usuario.getBairro());
			stm.setString(14, usuario.getSenha());
			stm.setBoolean(15, usuario.getEstaBanido());
			stm.setBoolean(16, usuario.getAdministrador());
			stm.setString(17, usuario.getLogin());
			stm.executeUpdate();
			// Read right after the insert, because IDENTITY() returns the last key generated on
			// this connection.
			ResultSet resultSet = stm2.executeQuery();  
			if (resultSet.next()){
				usuarioId = resultSet.getInt(1);
			}
		} catch (SQLException e) {
			System.out.println("SQLException: ");
			e.printStackTrace();
		}
		// Null when the insert or the identity read failed.
		return usuarioId;		
	}

	@Override
	public void atualizar(Usuario transientObject) {

	}

	@Override
	public void apagar(Usuario persistentObject) {

	}
	
	@Override
	public Usuario selecionarPorId(Integer usuarioId) {
		StringBuilder sb = new StringBuilder();
		// usuario_id is not selected because the caller already supplies it, and it is set from
		// the argument below.
		sb.append("SELECT nome,login, cpf,rg, data_nascimento, sexo, estado_civil, cep, endereco, cidade, estado, email, telefone, bairro, senha, esta_banido, administrador ");
		sb.append("FROM usuarios WHERE usuario_id = ?");
		Usuario usuario = null;
		try (PreparedStatement stm = this.connection.prepareStatement(sb.toString())) {
			// A null usuarioId is unboxed here and throws NullPointerException, which the catch
			// does not handle.
			stm.setInt(1,usuarioId);
			ResultSet rs = stm.executeQuery();
			
			if (rs.next()) {
				usuario = new Usuario();
				usuario.setNome(rs.getString(1));
				usuario.setLogin(rs.getString(2));
				usuario.setCpf(rs.getString(3));
				usuario.setRg(rs.getString(4));
				usuario.setDataNascimento(rs.getDate(5));
				usuario.setSexo(rs.getString(6));
				usuario.setEstadoCivil(rs.getString(7));
				usuario.setCep(rs.getString(8));
				usuario.setEndereco(rs.getString(9));
				usuario.setCidade(rs.getString(10));
				usuario.setEstado(rs.getString(11));
				usuario.setEmail(rs.getString(12));
				usuario.setTelefone(rs.getString(13));
				usuario.setBairro(rs.getString(14));
				usuario.setSenha(rs.getString(15));
				// getBoolean turns SQL NULL into false for both flags.
				usuario.setEstaBanido(rs.getBoolean(16));
				usuario.setAdministrador(rs.getBoolean(17));
				usuario.setId(usuarioId);
			}
				
		} catch (SQLException e) {
			System.out.println("SQLException: ");
			e.printStackTrace();
		}
		
		return usuario;
	}
	
	@Override
	public Usuario selecionarPorLoginESenha(String login, String senha) {
		StringBuilder sb = new StringBuilder();
		sb.append("SELECT nome,login, cpf,rg, data_nascimento, sexo, estado_civil, cep, endereco, cidade, estado, email, telefone, bairro, senha, esta_banido, administrador, usuario_id ");
		// Login and senha must both match the passed values exactly. With no match the result is
		// null, and if several rows match only the first is used.
		sb.append("FROM usuarios WHERE login = ? AND senha = ?");
		Usuario usuario = null;
		try (PreparedStatement stm = this.connection.prepareStatement(sb.toString())) {
			stm.setString(1, login);
			stm.setString(2, senha);
			ResultSet rs = stm.executeQuery();
			if (rs.next()) {
				usuario = new Usuario();
				usuario.setNome(rs.getString(1));
				usuario.setLogin(rs.getString(2));
				usuario.setCpf(rs.getString(3));
				usuario.setRg(rs.getString(4));
				usuario.setDataNascimento(rs.getDate(5));
				usuario.setSexo(rs.getString(6));
				usuario.setEstadoCivil(rs.getString(7));
				usuario.setCep(rs.getString(8));
				usuario.setEndereco(rs.getString(9));
				usuario.setCidade(rs.getString(10));
				usuario.setEstado(rs.getString(11));
				usuario.setEmail(rs.getString(12));
				usuario.setTelefone(rs.getString(13));
				usuario.setBairro(rs.getString(14));
				usuario.setSenha(rs.getString(15));
				usuario.setEstaBanido(rs.getBoolean(16));
				usuario.setAdministrador(rs.getBoolean(17));
				// The id comes from the eighteenth column, since the caller supplied only login
				// and password.
				usuario.setId(rs.getInt(18));
			}
		} catch (SQLException e) {
			System.out.println("SQLException: ");
			e.printStackTrace();
		}
		
		return usuario;
	}

	@Override
	public List<Usuario> selecionarTodos() {
		
		return null;
	}	

}
