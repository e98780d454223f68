package dao;

import actions.exception.LeilaoException;

import db.Database;

import model.Avaliacao;
import model.Usuario;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * Classe para testar o DaO de JDBC de Avaliacao
 */
public class TesteJDBCAvaliacaoDAO {

	Avaliacao avaliacao;
	AvaliacaoDAO avaliacaoDAO;
	
	@Before
	/**
	 * Cria o objeto avaliação para testes
	 */
	public void setUp(){
		try {
			DAOFactory.setTestar(true);
			// Avaliado id 1 and avaliador id 2 are assumed to exist in the test database that this
			// call starts.
			Database.startDatabase();
			
			avaliacao = new Avaliacao();
			Usuario avaliado = new Usuario();
			avaliado.setId(1);
			Usuario avaliador = new Usuario();
			avaliador.setId(2);
			
			avaliacao.setAvaliado(avaliado);
			avaliacao.setAvaliador(avaliador);
			avaliacao.setNota(3);
			
			avaliacaoDAO = DAOFactory.getInstance().getAvaliacaoDAO();
			
		
		} catch (LeilaoException e) {
			throw new RuntimeException(e);
		}
	}
	
	@After
	/**
	 * Destroi os objetos após a execução dos testes
	 */
	public void tearDown() throws Exception {
		avaliacao = null;
		avaliacaoDAO = null;
	}
	
	@Test
	/**
	 * Método que testa a criação de uma nova avaliação
	 * Assertiva que o id voltado é diferente de nulo, e é igual a zero
	 */
	public void testCriar() {
		Integer id = avaliacaoDAO.criar(avaliacao);
		Assert.assertNotNull("Devolve um id válido", id);
		// The expected id of 0 depends on this being the first avaliação inserted. assertSame
		// works here only through Integer caching.
		Assert.assertSame("Devolve o id do objeto criado", 0, id);
	}
}
