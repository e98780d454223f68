/*
 * Persistence contract for Usuario that adds a lookup by login and password.
 */
package dao;

import model.Usuario;

public interface UsuarioDAO extends GenericDAO<Usuario, Integer> {
	public Usuario selecionarPorLoginESenha(String login, String senha);
}
