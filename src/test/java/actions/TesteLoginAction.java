/*
 * Runs LoginAction twice against the test base with a mocked request and session, first with a
 * wrong password and then a right one, checking the page returned and where the outcome is
 * recorded.
 */
package actions;

import dao.DAOFactory;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import model.Usuario;

import org.junit.Assert;
import org.junit.Test;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.argThat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoInteractions;
import static org.mockito.Mockito.when;

/**
 * Classe para testar a action de login, com o usuário 0 da base de teste
 */
public class TesteLoginAction {

	@Test
	public void testExecutar() throws Exception {
		DAOFactory.setTestar(true);
		HttpServletRequest request = mock(HttpServletRequest.class);
		HttpSession session = mock(HttpSession.class);
		when(request.getSession()).thenReturn(session);
		when(request.getParameter("login")).thenReturn("zero");
		// Consecutive calls return these values in turn, so the first executar sees the wrong
		// password and the second the valid one.
		when(request.getParameter("senha")).thenReturn("errada", "segredo");
		LoginAction action = new LoginAction();

		Assert.assertEquals("/index.jsp", action.executar(request, null));
		verify(request).setAttribute(eq("mensagem"), any());
		// A failed login must leave the session mock untouched.
		verifyNoInteractions(session);

		Assert.assertEquals("/index.jsp", action.executar(request, null));
		verify(session).setAttribute(eq("usuario"), argThat((Usuario u) -> u.getId() == 0));
	}
}
