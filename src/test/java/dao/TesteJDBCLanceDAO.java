package dao;

import actions.exception.LeilaoException;

import db.Database;

import java.util.List;

import model.Lance;
import model.Lote;
import model.Usuario;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * Classe para testar o DaO de JDBC de Lance
 */
public class TesteJDBCLanceDAO {

	Lance lance;
	LanceDAO lanceDAO;
	
	@Before
	/**
	 * Cria o objeto Lance para testes
	 */
	public void setUp(){
		try {
			// The lance refers to usuario 0 and lote 0, which the test database has to supply.
			DAOFactory.setTestar(true);
			Database.startDatabase();
			
			lance = new Lance();
			Usuario licitante = new Usuario();
			licitante.setId(0);
			Lote lote = new Lote();
			lote.setId(0);

			lance.setLicitante(licitante);
			lance.setLote(lote);
			// 3.5 is exactly representable in binary, so the == comparisons on the value in the
			// later tests are reliable.
			lance.setValor(3.5);
			
			lanceDAO = DAOFactory.getInstance().getLanceDAO();
			
		
		} catch (LeilaoException e) {
			throw new RuntimeException(e);
		}
	}
	
	@After
	/**
	 * Destroi os objetos após a execução dos testes
	 */
	public void tearDown() throws Exception {
		lance = null;
		lanceDAO = null;
	}
	
	@Test
	/**
	 * Método que testa a criação de um novo lance
	 * Assertiva que o id voltado é diferente de nulo, e é igual a zero
	 */
	public void testCriar() {
		Integer id = lanceDAO.criar(lance);
		Assert.assertNotNull("Devolve um id válido", id);
		Assert.assertSame("Devolve o id do objeto criado", 0, id);
	}
	
	@Test
	/**
	 * Método que testa a seleção de lances por licitante
	 * Assertiva que tem elementos, e que acha o lance criado
	 */
	public void testSelecionarPorLicitante() {
		// This finds the lance only if testCriar has already run. JUnit does not guarantee the
		// order of test methods, so this test depends on that order.
		List<Lance> listaLance = DAOFactory.getInstance().getLanceDAO().selecionarPorLicitante(0);
		Assert.assertNotNull("Tem pelo menos um elemento", listaLance);
		Assert.assertFalse("Tem pelo menos um elemento", listaLance.isEmpty());
		boolean achou = false;
		for(Lance lance : listaLance){
			if(lance.getLicitante().getId().intValue() == 0 &&
					lance.getLote().getId().intValue() == 0 &&
					lance.getValor() == 3.5){
				achou = true;
			}
		}
		Assert.assertTrue(achou);
	}
	
	@Test
	/**
	 * Método que testa a seleção de lances por lote
	 * Assertiva que tem elementos, e que acha o lance criado
	 */
	public void testSelecionarPorLote() {
		// The same ordering dependency applies here: the lance must already have been inserted by
		// testCriar.
		List<Lance> listaLance = DAOFactory.getInstance().getLanceDAO().selecionarPorLote(0);
		Assert.assertNotNull("Tem pelo menos um elemento", listaLance);
		Assert.assertFalse("Tem pelo menos um elemento", listaLance.isEmpty());
		boolean achou = false;
		for(Lance lance : listaLance){
			if(lance.getLicitante().getId().intValue() == 0 &&
					lance.getLote().getId().intValue() == 0 &&
					lance.getValor() == 3.5){
				achou = true;
			}
		}
		Assert.assertTrue(achou);
	}
}
