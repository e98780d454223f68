package actions;

import actions.exception.LeilaoException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Interface das actions do leilão
 */
public interface LeilaoAction {

	/**
	 * Método que executa a action.
	 * @param request objeto request de interface com o usuário web 
	 * @param response objeto response de interface com o usuário web
	 * @return a JSP para onde será redirecionado o usuário após a action
	 * @throws LeilaoException se houver um erro ao executar a action
	 */
	public String executar(HttpServletRequest request,
			HttpServletResponse response) throws LeilaoException;
}
