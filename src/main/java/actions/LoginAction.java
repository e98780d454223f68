package actions;

import actions.exception.LeilaoException;

import dao.DAOFactory;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import model.Usuario;

/**
 * Action que ocorre quando o usuário entra com o seu login e senha
 */
public class LoginAction implements LeilaoAction {

	/**
	 * Método que executa a action.
	 * Busca o usuário pela combinação de login e senha: se o encontrar, guarda-o
	 * na sessão como "usuario"; senão, deixa uma mensagem para a página
	 * 
	 * @param request objeto request de interface com o usuário web 
	 * @param response objeto response de interface com o usuário web
	 * @return a JSP para onde será redirecionado o usuário após a action
	 * @throws LeilaoException se houver um erro ao executar a action
	 */
	@Override
	public String executar(HttpServletRequest request,
			HttpServletResponse response) throws LeilaoException {
		// The parameters are passed on as read, so a missing login or senha reaches the DAO as
		// null.
		Usuario usuario = DAOFactory.getInstance().getUsuarioDAO()
				.selecionarPorLoginESenha(request.getParameter("login"),
						request.getParameter("senha"));
		if (usuario != null) {
			// getSession() creates a session if there is none, and only a successful login gets
			// this far.
			request.getSession().setAttribute("usuario", usuario);
		} else {
			request.setAttribute("mensagem", "Login ou senha inválidos");
		}
		// The same page is returned either way. The JSP tells the outcome from session "usuario"
		// or request "mensagem". A failed login leaves any earlier "usuario" in place.
		return "/index.jsp";
	}
}
