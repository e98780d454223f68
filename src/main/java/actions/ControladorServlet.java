package actions;

import actions.exception.LeilaoException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet que recebe as requisições do usuário web, executa a action
 * indicada pelo parâmetro "acao" e encaminha para a JSP que ela devolve
 */
public class ControladorServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	/**
	 * One instance per action name, built once and shared by every request and thread, so an
	 * action must not keep per-request state in its fields.
	 */
	private Map<String, LeilaoAction> actions = new HashMap<String, LeilaoAction>();

	public ControladorServlet() {
		actions.put("login", new LoginAction());
		actions.put("meusLances", new SelecaoMeusLancesAction());
	}

	@Override
	protected void doGet(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		// GET and POST go through the same dispatch, so every action answers both alike.
		executar(request, response);
	}

	@Override
	protected void doPost(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		executar(request, response);
	}

	/**
	 * Método que executa a action pedida e encaminha para a sua JSP
	 * @param request objeto request de interface com o usuário web 
	 * @param response objeto response de interface com o usuário web
	 * @throws ServletException se houver um erro ao executar a action
	 */
	private void executar(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		// A missing "acao" gives a null key. HashMap accepts it and finds nothing, so the request
		// ends in 404 like an unknown name.
		LeilaoAction action = actions.get(request.getParameter("acao"));
		if (action == null) {
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
			return;
		}
		try {
			String pagina = action.executar(request, response);
			// The page comes back through getRequestDispatcher, so the action must return a path
			// such as "/index.jsp".
			request.getRequestDispatcher(pagina).forward(request, response);
		} catch (LeilaoException e) {
			// Only LeilaoException is wrapped. IOException and ServletException thrown by the
			// forward pass through unchanged.
			throw new ServletException(e);
		}
	}
}
