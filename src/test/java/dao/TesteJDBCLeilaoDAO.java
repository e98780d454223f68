/*
 * Checks the JDBC-backed leilao DAO against a test database. Before each test, setUp switches the
 * factory to test mode, starts the database and builds a Leilao with two dates, comments, owner id
 * 0 and a fixed name. testCriar inserts it and expects id 1; the three selection tests then look
 * it up by owner 0, by id 1 and by its name as keyword, comparing the stored fields. Ascending
 * name order runs testCriar before the selection tests, which rely on the row it wrote.
 */
package dao;

import actions.exception.LeilaoException;

import db.Database;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import model.Leilao;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Classe para testar o DaO de JDBC de Leilao
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TesteJDBCLeilaoDAO {

	Leilao leilao;
	LeilaoDAO leilaoDAO;
	
	/**
	 * Runs before each test; a LeilaoException from starting the database is rethrown unchecked
	 * because the method declares no checked exceptions, so JUnit reports the test as an error.
	 */
	@Before
	/**
	 * Cria o objeto leilão para testes
	 */
	public void setUp(){
		try {
			DAOFactory.setTestar(true);
			Database.startDatabase();
			
			leilao = new Leilao();
			GregorianCalendar dataFinal = new GregorianCalendar();
			// Calendar months are zero-based, so 6 and 5 are the seventh and sixth months; set()
			// leaves the time of day at the moment this line runs.
			dataFinal.set(2009, 6, 30);
			GregorianCalendar dataInicial = new GregorianCalendar();
			dataInicial.set(2009, 5, 1);
			
			leilao.setDataFinal(dataFinal.getTime());
			leilao.setDataInicial(dataInicial.getTime());
			leilao.setComentarios("comentarios");
			// Owner id 0 is the value testSelecionarPorDono queries and each selection test
			// asserts on.
			leilao.setUsuarioId(0);
			leilao.setNome("leilao teste dao");
			
			leilaoDAO = DAOFactory.getInstance().getLeilaoDAO();
			
		
		} catch (LeilaoException e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * JUnit builds a new instance for each test method, so clearing these fields only drops
	 * references early.
	 */
	@After
	/**
	 * Destroi os objetos após a execução dos testes
	 */
	public void tearDown() throws Exception {
		leilao = null;
		leilaoDAO = null;
	}
	
	@Test
	/**
	 * Método que testa a criação de um novo leilão
	 * Assertiva que o id voltado é diferente de nulo, e é igual a um
	 */
	public void testCriar() {
		Integer id = leilaoDAO.criar(leilao);
		Assert.assertNotNull("Devolve um id válido", id);
		// The expected id 1 is the one testSelecionarPorId looks up, so both tests must change
		// together.
		Assert.assertSame("Devolve o id do objeto criado", 1, id);
	}
	
	@Test
	/**
	 * Método que testa a seleção de leilão por dono
	 * Assertiva que tem elementos, e que acha o leilao criado
	 */
	public void testSelecionarPorDono() {
		// Selects by the owner id set in setUp; only rows named as in setUp are checked field by
		// field, others pass through unexamined.
		List<Leilao> listaLeilao = DAOFactory.getInstance().getLeilaoDAO().selecionarPorDono(0);
		Assert.assertNotNull("Tem pelo menos um elemento", listaLeilao);
		Assert.assertFalse("Tem pelo menos um elemento", listaLeilao.isEmpty());
		GregorianCalendar dataInicial = new GregorianCalendar();
		dataInicial.set(2009, 5, 1);
		GregorianCalendar dataFinal = new GregorianCalendar();
		dataFinal.set(2009, 6, 30);
		for(Leilao leilao : listaLeilao){
			if("leilao teste dao".equals(leilao.getNome())){
				Assert.assertEquals("comentarios", leilao.getComentarios());
				
				// Dates are compared field by field rather than as Date values, because each
				// calendar here and in setUp keeps the time of day when it was built, so whole
				// timestamps would differ.
				int diaEsperado = dataFinal.get(Calendar.DAY_OF_MONTH);
				int mesEsperado = dataFinal.get(Calendar.MONTH);
				int anoEsperado = dataFinal.get(Calendar.YEAR);
				GregorianCalendar calendar = new GregorianCalendar();
				calendar.setTime(leilao.getDataFinal());
				int dia = calendar.get(Calendar.DAY_OF_MONTH);
				int mes = calendar.get(Calendar.MONTH);
				int ano = calendar.get(Calendar.YEAR);
				Assert.assertEquals(diaEsperado, dia);
				Assert.assertEquals(mesEsperado, mes);
				Assert.assertEquals(anoEsperado, ano);
				
				diaEsperado = dataInicial.get(Calendar.DAY_OF_MONTH);
				mesEsperado = dataInicial.get(Calendar.MONTH);
				anoEsperado = dataInicial.get(Calendar.YEAR);
				calendar = new GregorianCalendar();
				calendar.setTime(leilao.getDataInicial());
				dia = calendar.get(Calendar.DAY_OF_MONTH);
				mes = calendar.get(Calendar.MONTH);
				ano = calendar.get(Calendar.YEAR);

				Assert.assertEquals(diaEsperado, dia);
				Assert.assertEquals(mesEsperado, mes);
				Assert.assertEquals(anoEsperado, ano);
				
				// The owner id read back must equal the 0 set in setUp, as in the id and keyword
				// lookups.
				Assert.assertEquals(0, leilao.getUsuarioId());
			}
		}
	}
	
	@Test
	/**
	 * Método que testa a seleção de leilão por id
	 * Assertiva que acha uma leilao
	 */
	public void testSelecionarPorId() {
		// Id 1 is the value testCriar expects the insert to return.
		Leilao leilao = DAOFactory.getInstance().getLeilaoDAO().selecionarPorId(1);
		// A null result fails here, before any getter is called on it.
		Assert.assertNotNull("Leilao encontrado", leilao);
		GregorianCalendar dataInicial = new GregorianCalendar();
		dataInicial.set(2009, 5, 1);
		GregorianCalendar dataFinal = new GregorianCalendar();
		dataFinal.set(2009, 6, 30);
		Assert.assertEquals("leilao teste dao", leilao.getNome());
		Assert.assertEquals("comentarios", leilao.getComentarios());
		
		int diaEsperado = dataFinal.get(Calendar.DAY_OF_MONTH);
		int mesEsperado = dataFinal.get(Calendar.MONTH);
		int anoEsperado = dataFinal.get(Calendar.YEAR);
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTime(leilao.getDataFinal());
		int dia = calendar.get(Calendar.DAY_OF_MONTH);
		int mes = calendar.get(Calendar.MONTH);
		int ano = calendar.get(Calendar.YEAR);
		Assert.assertEquals(diaEsperado, dia);
		Assert.assertEquals(mesEsperado, mes);
		Assert.assertEquals(anoEsperado, ano);
		
		diaEsperado = dataInicial.get(Calendar.DAY_OF_MONTH);
		mesEsperado = dataInicial.get(Calendar.MONTH);
		anoEsperado = dataInicial.get(Calendar.YEAR);
		calendar = new GregorianCalendar();
		calendar.setTime(leilao.getDataInicial());
		dia = calendar.get(Calendar.DAY_OF_MONTH);
		mes = calendar.get(Calendar.MONTH);
		ano = calendar.get(Calendar.YEAR);


		Assert.assertEquals(diaEsperado, dia);
		Assert.assertEquals(mesEsperado, mes);
		Assert.assertEquals(anoEsperado, ano);
		
		Assert.assertEquals(0, leilao.getUsuarioId());
	}
	
	@Test
	/**
	 * Método que testa a seleção de leilão por palavra-chave
	 * Assertiva que tem elementos, e que acha o leilão criado
	 */
	public void testSelecionarPorPalavraChave() {
		// Uses the full name from setUp as the keyword, so the row with that name is expected
		// among the results.
		List<Leilao> listaLeilao = DAOFactory.getInstance().getLeilaoDAO().selecionarPorPalavraChave("leilao teste dao");
		Assert.assertNotNull("Tem pelo menos um elemento", listaLeilao);
		Assert.assertFalse("Tem pelo menos um elemento", listaLeilao.isEmpty());
		GregorianCalendar dataInicial = new GregorianCalendar();
		dataInicial.set(2009, 5, 1);
		GregorianCalendar dataFinal = new GregorianCalendar();
		dataFinal.set(2009, 6, 30);
		for(Leilao leilao : listaLeilao){
			if("leilao teste dao".equals(leilao.getNome())){
				Assert.assertEquals("comentarios", leilao.getComentarios());
				
				int diaEsperado = dataFinal.get(Calendar.DAY_OF_MONTH);
				int mesEsperado = dataFinal.get(Calendar.MONTH);
				int anoEsperado = dataFinal.get(Calendar.YEAR);
				GregorianCalendar calendar = new GregorianCalendar();
				calendar.setTime(leilao.getDataFinal());
				int dia = calendar.get(Calendar.DAY_OF_MONTH);
				int mes = calendar.get(Calendar.MONTH);
				int ano = calendar.get(Calendar.YEAR);
				Assert.assertEquals(diaEsperado, dia);
				Assert.assertEquals(mesEsperado, mes);
				Assert.assertEquals(anoEsperado, ano);
				
				diaEsperado = dataInicial.get(Calendar.DAY_OF_MONTH);
				mesEsperado = dataInicial.get(Calendar.MONTH);
				anoEsperado = dataInicial.get(Calendar.YEAR);
				calendar = new GregorianCalendar();
				calendar.setTime(leilao.getDataInicial());
				dia = calendar.get(Calendar.DAY_OF_MONTH);
				mes = calendar.get(Calendar.MONTH);
				ano = calendar.get(Calendar.YEAR);

				Assert.assertEquals(diaEsperado, dia);
				Assert.assertEquals(mesEsperado, mes);
				Assert.assertEquals(anoEsperado, ano);
				
				Assert.assertEquals(0, leilao.getUsuarioId());
			}
		}
	}
}
