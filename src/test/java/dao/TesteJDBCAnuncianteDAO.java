/*
 * Checks the JDBC-backed anunciante DAO against a test database: before each test, setUp switches
 * the DAO factory to test mode, starts the database and builds one fully populated Anunciante.
 * testCriar inserts that Anunciante and expects id 0. testSelecionarTodos reads all rows back and
 * compares each field of the row carrying the setUp name. Ascending name order runs testCriar
 * before testSelecionarTodos, so the read can see the row the insert wrote.
 */
package dao;

import actions.exception.LeilaoException;

import db.Database;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import model.Anunciante;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Classe para testar o DaO de JDBC de Anunciante
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TesteJDBCAnuncianteDAO {

	Anunciante anunciante;
	AnuncianteDAO anuncianteDAO;
	
	/**
	 * Runs before every test, so each test gets a fresh Anunciante and DAO reference; a
	 * LeilaoException from database startup is wrapped in RuntimeException because this method
	 * declares no checked exceptions.
	 */
	@Before
	/**
	 * Cria o objeto anunciante para testes
	 */
	public void setUp(){
		try {
			DAOFactory.setTestar(true);
			Database.startDatabase();
			
			anunciante = new Anunciante();
			GregorianCalendar dataAte = new GregorianCalendar();
			// The month argument of Calendar.set is zero-based, so 6 is the seventh month and the
			// 5 two lines below is the sixth; hours, minutes and seconds stay at the moment the
			// calendar was built.
			dataAte.set(2009, 6, 30);
			anunciante.setAnunciaAte(dataAte.getTime());
			GregorianCalendar dataDesde = new GregorianCalendar();
			dataDesde.set(2009, 5, 1);
			anunciante.setAnunciaDesde(dataDesde.getTime());
			anunciante.setAnuncio("anuncio");
			anunciante.setCnpj("cnpj");
			anunciante.setEmail("email");
			anunciante.setEndereco("endereco");
			anunciante.setNome("anunciante teste dao");
			anunciante.setRazaoSocial("razaoSocial");

			anuncianteDAO = DAOFactory.getInstance().getAnuncianteDAO();
			
		
		} catch (LeilaoException e) {
			throw new RuntimeException(e);
		}
	}
	
	@After
	/**
	 * Destroi os objetos após a execução dos testes
	 */
	public void tearDown() throws Exception {
		anunciante = null;
		anuncianteDAO = null;
	}
	
	@Test
	/**
	 * Método que testa a criação de um novo anunciante
	 * Assertiva que o id voltado é diferente de nulo, e é igual a zero
	 */
	public void testCriar() {
		Integer id = anuncianteDAO.criar(anunciante);
		Assert.assertNotNull("Devolve um id válido", id);
		Assert.assertSame("Devolve o id do objeto criado", 0, id);
	}
	
	@Test
	/**
	 * Método que testa a seleção de todos os anunciantes
	 * Assertiva que tem elementos, e que acha o anunciante criado
	 */
	public void testSelecionarTodos() {
		List<Anunciante> listaAnunciantes = anuncianteDAO.selecionarTodos();
		Assert.assertNotNull("Tem pelo menos um elemento", listaAnunciantes);
		Assert.assertFalse("Tem pelo menos um elemento", listaAnunciantes.isEmpty());
		GregorianCalendar dataDesde = new GregorianCalendar();
		dataDesde.set(2009, 5, 1);
		GregorianCalendar dataAte = new GregorianCalendar();
		dataAte.set(2009, 6, 30);
		// Only the entry whose name equals the one set in setUp is checked field by field; any
		// other rows in the table are ignored.
		for(Anunciante anunciante : listaAnunciantes){
			if("anunciante teste dao".equals(anunciante.getNome())){
				Assert.assertEquals("anuncio", anunciante.getAnuncio());
				Assert.assertEquals("cnpj", anunciante.getCnpj());
				Assert.assertEquals("email", anunciante.getEmail());
				Assert.assertEquals("endereco", anunciante.getEndereco());
				Assert.assertEquals("razaoSocial", anunciante.getRazaoSocial());
				
				// Only day, month and year are compared, because set() kept the time of day at
				// which each calendar was built, and that differs between setUp and this method.
				int diaEsperado = dataAte.get(Calendar.DAY_OF_MONTH);
				int mesEsperado = dataAte.get(Calendar.MONTH);
				int anoEsperado = dataAte.get(Calendar.YEAR);
				GregorianCalendar calendar = new GregorianCalendar();
				calendar.setTime(anunciante.getAnunciaAte());
				int dia = calendar.get(Calendar.DAY_OF_MONTH);
				int mes = calendar.get(Calendar.MONTH);
				int ano = calendar.get(Calendar.YEAR);
				Assert.assertEquals(diaEsperado, dia);
				Assert.assertEquals(mesEsperado, mes);
				Assert.assertEquals(anoEsperado, ano);
				
				diaEsperado = dataDesde.get(Calendar.DAY_OF_MONTH);
				mesEsperado = dataDesde.get(Calendar.MONTH);
				anoEsperado = dataDesde.get(Calendar.YEAR);
				calendar = new GregorianCalendar();
				calendar.setTime(anunciante.getAnunciaDesde());
				dia = calendar.get(Calendar.DAY_OF_MONTH);
				mes = calendar.get(Calendar.MONTH);
				ano = calendar.get(Calendar.YEAR);
				Assert.assertEquals(diaEsperado, dia);
				Assert.assertEquals(mesEsperado, mes);
				Assert.assertEquals(anoEsperado, ano);
			}
		}
	}
}
