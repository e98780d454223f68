package dao;

import actions.exception.LeilaoException;

import db.Database;

import java.util.List;

import model.Lote;
import model.Mensagem;
import model.Usuario;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * Classe para testar o DaO de JDBC de Mensagem
 */
public class TesteJDBCMensagemDAO {

	Mensagem mensagem;
	MensagemDAO mensagemDAO;
	
	@Before
	/**
	 * Cria o objeto mensagem para testes
	 */
	public void setUp(){
		try {
			DAOFactory.setTestar(true);
			Database.startDatabase();
			
			mensagem = new Mensagem();
			Usuario autor = new Usuario();
			// Autor 0 and lote 0 must exist in the test database for the insert to pass.
			autor.setId(0);
			Lote lote = new Lote();
			lote.setId(0);
			mensagem.setAutor(autor);
			mensagem.setLote(lote);
			mensagem.setMensagem("mensagem teste dao");
			
			mensagemDAO = DAOFactory.getInstance().getMensagemDAO();
			
		
		} catch (LeilaoException e) {
			throw new RuntimeException(e);
		}
	}
	
	@After
	/**
	 * Destroi os objetos após a execução dos testes
	 */
	public void tearDown() throws Exception {
		mensagem = null;
		mensagemDAO = null;
	}
	
	@Test
	/**
	 * Método que testa a criação de uma nova mensagem
	 * Assertiva que o id voltado é diferente de nulo, e é igual a zero
	 */
	public void testCriar() {
		Integer id = mensagemDAO.criar(mensagem);
		Assert.assertNotNull("Devolve um id válido", id);
		// 0 is the expected first mensagem id. assertSame passes only because small Integer values
		// are cached.
		Assert.assertSame("Devolve o id do objeto criado", 0, id);
	}
	
	@Test
	/**
	 * Método que testa a seleção de mensagens por lote
	 * Assertiva que tem elementos, e que acha a mensagem criada
	 */
	public void testSelecionarTodosDoLote() {
		// This relies on testCriar having inserted the mensagem for lote 0. Rows with other text
		// are skipped without being checked.
		List<Mensagem> listaMensagem = DAOFactory.getInstance().getMensagemDAO().selecionarTodosDoLote(0);
		Assert.assertNotNull("Tem pelo menos um elemento", listaMensagem);
		Assert.assertFalse("Tem pelo menos um elemento", listaMensagem.isEmpty());

		for(Mensagem mensagem : listaMensagem){
			if("mensagem teste dao".equals(mensagem.getMensagem())){
				Assert.assertEquals((Integer) 0, mensagem.getAutor().getId());
				Assert.assertEquals((Integer) 0, mensagem.getLote().getId());
			}
		}
	}
}
