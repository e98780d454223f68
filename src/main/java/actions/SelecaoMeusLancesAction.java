package actions;

import actions.exception.LeilaoException;

import dao.DAOFactory;
import dao.LanceDAO;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import model.Lance;
import model.Leilao;
import model.Lote;
import model.Usuario;

/**
 * Action que ocorre quando o usuário seleciona os seus lances
 */
public class SelecaoMeusLancesAction implements LeilaoAction {  

	private static final long serialVersionUID = 1L;

	/**
	 * Método que executa a action.
	 * Verifica se o usuário efetuou algo
	 * 
	 * @param request objeto request de interface com o usuário web 
	 * @param response objeto response de interface com o usuário web
	 * @return a JSP para onde será redirecionado o usuário após a action
	 * @throws LeilaoException se houver um erro ao executar a action
	 */
    @Override
    public String executar(HttpServletRequest request,
    		HttpServletResponse response) throws LeilaoException {
         return doGet(request, response);
    }

   /**
    * Método responsável por efetuar a action.
    * Caso o usuário tenha efetuado algum acesso, a action vai até
    * o banco buscar as informações e redirecionar o usuário para a página
    * adequada, com as informações necessárias
    * @param request objeto request de interface com o usuário web 
    * @param response objeto response de interface com o usuário web
    * @return a JSP para onde será redirecionado o usuário após a action
    * @throws LeilaoException se houver um erro ao executar a action
    */
    private String doGet(HttpServletRequest request, HttpServletResponse response)
    	throws LeilaoException {
    	
		//seleciona o usuário atual.
    	Usuario usuario = (Usuario) request.getSession().getAttribute("usuario");
    	
    	//seleciona todos os lances que ele fez
    	LanceDAO lanceDAO = DAOFactory.getInstance().getLanceDAO();
		// The session must hold a "usuario" attribute; without one, getId() on a null Usuario
		// throws before any lookup. An empty result yields an empty list and the page still
		// renders.
		List<Lance> listaLance = lanceDAO.selecionarPorLicitante(usuario.getId());
		
		//separa para forma a lista de Leilões a serem disponibilizados na tela
		LinkedList<Leilao> listaLeilao = new LinkedList<Leilao>();
		//para cada item na lista de lance
		for(Iterator<Lance> iterator = listaLance.iterator(); iterator.hasNext();){
			Lance lance = iterator.next();
			Lote lote = lance.getLote();
			// Each bid is traced back to its auction through its lot. Several bids on the same lot
			// therefore reach the same auction more than once, which is why the grouping below
			// checks for both repeated auctions and repeated lots.
			Leilao leilao = lote.getLeilao();
			//verifica se já existe a lista de leilao com este na lista que devolve
			Leilao leilaoExistente = verificarExistenciaLeilao(leilao, listaLeilao);
			// The first bid seen for an auction decides which Leilao instance is kept. Later bids
			// on that auction only add lots to it, so the output keeps the order in which auctions
			// first appear in the bid list.
			if(leilaoExistente != null){
				//se existe, adiciona este lote na sua lista
				adicionarLoteAoLeilao(leilaoExistente, lote);
			} else{
				//senão, inclui a lista de leilões o leilão, com uma List de lotes
				LinkedList<Lote> listaMeusLotes = new LinkedList<Lote>();
				listaMeusLotes.add(lote);
				// This replaces the auction's own lot list with only the lots this user bid on.
				// The Leilao returned by the bid's lot is changed in place, so anything else
				// holding that same instance sees the reduced list.
				leilao.setListaLotes(listaMeusLotes);
				listaLeilao.add(leilao);
			}
		}
		
		//coloca a origem para se listar os meus lances
		request.setAttribute("origem", "meusLances");
		//coloca a lista de leilões como atributo
		request.setAttribute("listaLeilao", listaLeilao);
    	
    	// The page reads the "origem" and "listaLeilao" request attributes, so their names must
    	// match what listaLotes.jsp expects.
    	return "/listaLotes.jsp";
    	
    }

	/**
	 * Método que adiciona o lote a um leilão
	 * @param leilaoExistente o leilão
	 * @param lote o lote a ser adicionado
	 */
    private void adicionarLoteAoLeilao(Leilao leilaoExistente, Lote lote) {
    	//pega a collection de lotes, pra evitar de adicionar um lote já existente
		Collection<Lote> listaLote = leilaoExistente.getListaLotes();

		//pra cada item no list de lotes
		for(Iterator<Lote> iterator = listaLote.iterator(); iterator.hasNext();){
			Lote loteAtual = iterator.next();
			// Lots are matched by id value rather than by reference, since separate bids may carry
			// distinct Lote objects for the same lot. A lot with a null id would throw here.
			if(loteAtual.getId().intValue() == lote.getId().intValue()){
				return;
			}
		}
		//se o lote não já está listado, adiciona ele
		leilaoExistente.adicionarLote(lote);
    }

    /**
     * Método que verifica se um leilão já está na lista
     * @param leilao o leilão a ser buscado
     * @param listaLeilao a lista coma s leilões
     * @return o leilão existente
     */
	private Leilao verificarExistenciaLeilao(Leilao leilao, LinkedList<Leilao> listaLeilao) {
		//pra cada item na lista a ser verificado
		for(Iterator<Leilao> iterator = listaLeilao.iterator(); iterator.hasNext();){
			Leilao leilaoAtual = iterator.next();
			// Auctions are matched by id with equals, so two Leilao objects with the same id count
			// as one. A null id on an auction already in the list would throw.
			if(leilaoAtual.getId().equals(leilao.getId())){
				//se encontrar um igual, devolve ele
				return leilaoAtual;
			}
		}
		// Null means the auction is not yet grouped, and the caller then starts a new entry for
		// it.
		return null;
	}
}
