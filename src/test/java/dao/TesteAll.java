package dao;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/**
 * Classe que guarda todos os testes executaveis de dao
 */

@RunWith(Suite.class)
@Suite.SuiteClasses({TesteJDBCAnuncianteDAO.class,
					 TesteJDBCAvaliacaoDAO.class, 
					 TesteJDBCLanceDAO.class,
					 TesteJDBCLeilaoDAO.class,
					 TesteJDBCLoteDAO.class,
					 TesteJDBCMensagemDAO.class,
					 TesteJDBCUsuarioDAO.class})
public class TesteAll {

}
