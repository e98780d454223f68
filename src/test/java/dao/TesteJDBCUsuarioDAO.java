/*
 * JUnit tests that run the UsuarioDAO against the test database. One test creates a fixed user;
 * the next two read it back by id and by login and password and check every field. The tests
 * depend on each other and rely on name-ascending order: testCriar runs first and must leave the
 * row with id 1 that the two selection tests load.
 */
package dao;

import actions.exception.LeilaoException;

import db.Database;

import java.util.GregorianCalendar;

import model.Usuario;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

/**
 * Without this, JUnit does not guarantee that testCriar runs first, and the selection tests could
 * find no user.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TesteJDBCUsuarioDAO {
	UsuarioDAO usuarioDAO;
	Usuario usuario;

	@Before
	public void setUp() {
		try {
			// Set before DAOFactory.getInstance() is first called; the JDBC factory reads its
			// testar flag only while constructing.
			DAOFactory.setTestar(true);
			// Runs before every test, not only before the first.
			Database.startDatabase();
			usuario = new Usuario();
			usuario.setLogin("login");
			usuario.setNome("nome");
			usuario.setCpf("cpf");
			usuario.setRg("rg");

			GregorianCalendar gc = new GregorianCalendar();
			// Calendar months are zero-based, so 5 is June; set(year, month, day) leaves hour,
			// minute and second at the current time.
			gc.set(1994, 5, 23);
			usuario.setDataNascimento(gc.getTime());

			usuario.setSexo("sexo");
			usuario.setEstadoCivil("estadoCivil");
			usuario.setCep("cep");
			usuario.setEndereco("endereco");
			usuario.setCidade("cidade");
			usuario.setEstado("estado");
			usuario.setEmail("email");
			usuario.setTelefone("telefone");
			usuario.setBairro("bairro");
			usuario.setSenha("senha");
			usuario.setEstaBanido(false);
			usuario.setAdministrador(false);

			// Every test gets its DAO from the factory, so all of them work against the same
			// database.
			usuarioDAO = DAOFactory.getInstance().getUsuarioDAO();
		} catch (LeilaoException e) {
			throw new RuntimeException(e);
		}
	}

	@After
	public void tearDown() throws Exception {
		// Fields are reset so no object carries over between tests; setUp builds fresh ones before
		// each test.
		usuario = null;
		usuarioDAO = null;
	}

	@Test
	public void testCriar() {
		Integer id = usuarioDAO.criar(usuario);
		assertNotNull("Devolve um id válido", id);
		// assertSame compares references: the literal 1 is boxed through Integer.valueOf, whose
		// cache covers -128 to 127, so this passes exactly when the returned id equals 1.
		assertSame("Devolve o id do objeto criado", 1, id);
	}

	@Test
	public void testSelecionarPorId() {
		// Id 1 is the user inserted by testCriar, so this test relies on it having run first.
		Usuario usuario = DAOFactory.getInstance().getUsuarioDAO()
				.selecionarPorId(1);
		assertNotNull("Usuario encontrado", usuario);
		assertEquals(false, usuario.getAdministrador());
		assertEquals("bairro", usuario.getBairro());
		assertEquals("cep", usuario.getCep());
		assertEquals("cidade", usuario.getCidade());
		assertEquals("cpf", usuario.getCpf());

		int diaEsperadoNascimento, mesEsperadoNascimento, anoEsperadoNascimento;
		GregorianCalendar dataNascimentoEsperada = new GregorianCalendar();
		// Only day, month and year are compared, so a time-of-day difference in the stored date
		// does not fail the test; the expected date is rebuilt exactly as in setUp.
		dataNascimentoEsperada.set(1994, 5, 23);
		diaEsperadoNascimento = dataNascimentoEsperada
				.get(dataNascimentoEsperada.DATE);
		mesEsperadoNascimento = dataNascimentoEsperada
				.get(dataNascimentoEsperada.MONTH);
		anoEsperadoNascimento = dataNascimentoEsperada
				.get(dataNascimentoEsperada.YEAR);

		int diaEncontradoNascimento, mesEncontradoNascimento, anoEncontradoNascimento;
		// The variable is reused to hold the date loaded from the database.
		dataNascimentoEsperada = new GregorianCalendar();
		dataNascimentoEsperada.setTime(usuario.getDataNascimento());
		diaEncontradoNascimento = dataNascimentoEsperada
				.get(dataNascimentoEsperada.DATE);
		mesEncontradoNascimento = dataNascimentoEsperada
				.get(dataNascimentoEsperada.MONTH);
		anoEncontradoNascimento = dataNascimentoEsperada
				.get(dataNascimentoEsperada.YEAR);

		assertEquals(diaEsperadoNascimento, diaEncontradoNascimento);
		assertEquals(mesEsperadoNascimento, mesEncontradoNascimento);
		assertEquals(anoEsperadoNascimento, anoEncontradoNascimento);

		assertEquals("email", usuario.getEmail());
		assertEquals("endereco", usuario.getEndereco());
		assertEquals(false, usuario.getEstaBanido());
		assertEquals("estado", usuario.getEstado());
		assertEquals("estadoCivil", usuario.getEstadoCivil());
		assertEquals("login", usuario.getLogin());
		assertEquals("nome", usuario.getNome());
		assertEquals("rg", usuario.getRg());
		assertEquals("senha", usuario.getSenha());
		assertEquals("sexo", usuario.getSexo());
		assertEquals("telefone", usuario.getTelefone());
	}

	@Test
	public void testSelecionarPorLoginESenha() {
		// Relies on the login and password set in setUp and stored by testCriar.
		Usuario usuario = DAOFactory.getInstance().getUsuarioDAO()
				.selecionarPorLoginESenha("login", "senha");
		assertNotNull("Usuario encontrado", usuario);

		int diaEsperadoNascimento, mesEsperadoNascimento, anoEsperadoNascimento;
		GregorianCalendar dataNascimentoEsperada = new GregorianCalendar();
		dataNascimentoEsperada.set(1994, 5, 23);
		diaEsperadoNascimento = dataNascimentoEsperada
				.get(dataNascimentoEsperada.DATE);
		mesEsperadoNascimento = dataNascimentoEsperada
				.get(dataNascimentoEsperada.MONTH);
		anoEsperadoNascimento = dataNascimentoEsperada
				.get(dataNascimentoEsperada.YEAR);

		int diaEncontradoNascimento, mesEncontradoNascimento, anoEncontradoNascimento;
		dataNascimentoEsperada = new GregorianCalendar();
		dataNascimentoEsperada.setTime(usuario.getDataNascimento());
		diaEncontradoNascimento = dataNascimentoEsperada
				.get(dataNascimentoEsperada.DATE);
		mesEncontradoNascimento = dataNascimentoEsperada
				.get(dataNascimentoEsperada.MONTH);
		anoEncontradoNascimento = dataNascimentoEsperada
				.get(dataNascimentoEsperada.YEAR);

		// Same day, month and year comparison as in testSelecionarPorId, so time of day is
		// ignored.
		assertEquals(diaEsperadoNascimento, diaEncontradoNascimento);
		assertEquals(mesEsperadoNascimento, mesEncontradoNascimento);
		assertEquals(anoEsperadoNascimento, anoEncontradoNascimento);

		assertEquals(false, usuario.getAdministrador());
		assertEquals("bairro", usuario.getBairro());
		assertEquals("cep", usuario.getCep());
		assertEquals("cidade", usuario.getCidade());
		assertEquals("cpf", usuario.getCpf());
		assertEquals("email", usuario.getEmail());
		assertEquals("endereco", usuario.getEndereco());
		assertEquals(false, usuario.getEstaBanido());
		assertEquals("estado", usuario.getEstado());
		assertEquals("estadoCivil", usuario.getEstadoCivil());
		assertEquals("login", usuario.getLogin());
		assertEquals("nome", usuario.getNome());
		assertEquals("rg", usuario.getRg());
		assertEquals("senha", usuario.getSenha());
		assertEquals("sexo", usuario.getSexo());
		assertEquals("telefone", usuario.getTelefone());
	}
}
