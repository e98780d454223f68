package dao;

import actions.exception.LeilaoException;

import db.Database;

import java.util.List;

import model.Leilao;
import model.Lote;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Classe para testar o DaO de JDBC de Lote
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TesteJDBCLoteDAO {

	Lote lote;
	LoteDAO loteDAO;
	
	@Before
	/**
	 * Cria o objeto lote para testes
	 */
	public void setUp(){
		try {
			DAOFactory.setTestar(true);
			Database.startDatabase();
			
			lote = new Lote();
			lote.setDescricao("descricao");
			// The tests below cast their expected values to Double or Integer, so that assertEquals
			// uses the Object overload.
			lote.setIncremento(1d);
			lote.setLanceInicial(2d);
			Leilao leilao = new Leilao();
			// The lote points at leilão 0, which the test database is expected to contain.
			leilao.setId(0);
			lote.setLeilao(leilao);
			lote.setNome("lote teste dao");
			
			loteDAO = DAOFactory.getInstance().getLoteDAO();
			
		
		} catch (LeilaoException e) {
			throw new RuntimeException(e);
		}
	}
	
	@After
	/**
	 * Destroi os objetos após a execução dos testes
	 */
	public void tearDown() throws Exception {
		lote = null;
		loteDAO = null;
	}
	
	@Test
	/**
	 * Método que testa a criação de um novo lote
	 * Assertiva que o id voltado é diferente de nulo, e é igual a um
	 */
	public void testCriar() {
		Integer id = loteDAO.criar(lote);
		Assert.assertNotNull("Devolve um id válido", id);
		// The expected id of 1 assumes a lote with id 0 already exists, since the other tests
		// refer to lote 0.
		Assert.assertSame("Devolve o id do objeto criado", 1, id);
	}
	
	@Test
	/**
	 * Método que testa a seleção de lote por id
	 * Assertiva que o lote não é nulo, e que seus dados são equivalentes
	 * aos criados
	 */
	public void testSelecionarPorId() {
		// Id 1 is the lote inserted by testCriar, so this test depends on testCriar running first.
		Lote lote = DAOFactory.getInstance().getLoteDAO().selecionarPorId(1);
		Assert.assertNotNull("Lote encontrado", lote);
		
		Assert.assertEquals("lote teste dao", lote.getNome());
		Assert.assertEquals("descricao", lote.getDescricao());
		Assert.assertEquals((Double) 1d, lote.getIncremento());
		Assert.assertEquals((Double) 2d, lote.getLanceInicial());
		// A new lote has no bids yet: no current bid and a bid count of 0.
		Assert.assertNull(lote.getLanceAtual());
		Assert.assertEquals((Integer) 0, lote.getLeilao().getId());
		Assert.assertEquals(0, lote.getQuantidadeLances());

	}
	
	@Test
	/**
	 * Método que testa a seleção de lotes por leilão
	 * Assertiva que há elementos, e que acha o lote criado
	 */
	public void testSelecionarPorLeilao() {
		Leilao leilao = new Leilao();
		leilao.setId(0);
		List<Lote> listaLote = DAOFactory.getInstance().getLoteDAO().selecionarPorLeilao(leilao);
		Assert.assertNotNull("Tem pelo menos um elemento", listaLote);
		Assert.assertFalse("Tem pelo menos um elemento", listaLote.isEmpty());

		for(Lote lote : listaLote){
			if("lote teste dao".equals(lote.getNome())){
				Assert.assertEquals("descricao", lote.getDescricao());
				Assert.assertEquals((Double) 1d, lote.getIncremento());
				Assert.assertEquals((Double) 2d, lote.getLanceInicial());
				Assert.assertEquals((Integer) 0, lote.getLeilao().getId());
				Assert.assertNull(lote.getLanceAtual());
				Assert.assertEquals(0, lote.getQuantidadeLances());
			}
		}
	}
}
