/*
 * Builds bids for user 0 across two leilões in the test base, then runs SelecaoMeusLancesAction
 * and checks that it groups the lotes bid on under their leilões. The expected ids assume the base
 * already holds leilão 0 and lote 0, so the new leilão gets 1 and the new lotes 1, 2 and 3.
 */
package actions;

import dao.DAOFactory;

import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import model.Lance;
import model.Leilao;
import model.Lote;
import model.Usuario;

import org.junit.Assert;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

import static java.util.stream.Collectors.toList;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

/**
 * Classe para testar a action de meus lances, com os DAOs na base de teste
 */
public class TesteSelecaoMeusLancesAction {

	@Test
	@SuppressWarnings("unchecked")
	public void testExecutar() throws Exception {
		DAOFactory.setTestar(true);
		Leilao leilao0 = new Leilao();
		leilao0.setId(0);
		Leilao leilao1 = new Leilao();
		leilao1.setDataInicial(new Date());
		leilao1.setDataFinal(new Date());
		// The id returned by criar is written back so the lote made for leilao1 links to the
		// stored row.
		leilao1.setId(DAOFactory.getInstance().getLeilaoDAO().criar(leilao1));
		Integer lote1 = criarLote(leilao0);
		criarLote(leilao0);
		Integer lote3 = criarLote(leilao1);
		Usuario usuario = new Usuario();
		usuario.setId(0);
		// dois lances no lote 0, um no lote 1 (leilão 0) e um no lote 3 (leilão 1)
		for (Integer loteId : new Integer[] {0, lote3, 0, lote1}) {
			Lance lance = new Lance();
			lance.setValor(1d);
			lance.setLicitante(usuario);
			lance.setLote(new Lote());
			lance.getLote().setId(loteId);
			DAOFactory.getInstance().getLanceDAO().criar(lance);
		}
		HttpServletRequest request = mock(HttpServletRequest.class);
		HttpSession session = mock(HttpSession.class);
		when(request.getSession()).thenReturn(session);
		when(session.getAttribute("usuario")).thenReturn(usuario);

		Assert.assertEquals("/listaLotes.jsp", new SelecaoMeusLancesAction().executar(request, null));
		verify(request).setAttribute("origem", "meusLances");
		ArgumentCaptor<Object> listaLeilao = ArgumentCaptor.forClass(Object.class);
		verify(request).setAttribute(eq("listaLeilao"), listaLeilao.capture());
		// Each leilão becomes text like 0:[0, 1], its id followed by the ids of its lotes.
		List<String> leiloes = ((List<Leilao>) listaLeilao.getValue()).stream()
				.map(l -> l.getId() + ":" + l.getListaLotes().stream().map(Lote::getId).collect(toList()))
				.collect(toList());
		// Lote 0 appears once despite two bids, lote 2 has none and is left out, and ids come out
		// ascending although bids were made on lotes 0, 3, 0, 1.
		Assert.assertEquals("[0:[0, 1], 1:[3]]", leiloes.toString());
	}

	/**
	 * Stores a lote with incremento and lanceInicial of 1 under the given leilão and returns the
	 * id that LoteDAO.criar assigns.
	 */
	private Integer criarLote(Leilao leilao) {
		Lote lote = new Lote();
		lote.setIncremento(1d);
		lote.setLanceInicial(1d);
		lote.setLeilao(leilao);
		return DAOFactory.getInstance().getLoteDAO().criar(lote);
	}
}
