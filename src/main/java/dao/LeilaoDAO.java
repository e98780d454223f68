package dao;

import java.util.List;

import model.Leilao;

/**
 * Interface para o DAO de leilões, com os
 * métodos que a classe concreta deve efetuar 
 */
public interface LeilaoDAO extends GenericDAO<Leilao, Integer> {

	/**
	 * Método que seleciona todos os leilões de um usuário
	 * @param usuarioId o id do dono dos leilões
	 * @return a lista de Leilao
	 */
	public List<Leilao> selecionarPorDono(Integer usuarioId);

	/**
	 * Método que seleciona os leilões cujo nome ou comentários contêm o padrão
	 * @param padrao a palavra-chave
	 * @return a lista de Leilao
	 */
	public List<Leilao> selecionarPorPalavraChave(String padrao);
}
