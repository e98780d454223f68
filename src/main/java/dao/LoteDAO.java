package dao;

import java.util.List;

import model.Leilao;
import model.Lote;

/**
 * Interface para o DAO de lotes, com os
 * métodos que a classe concreta deve efetuar 
 */
public interface LoteDAO extends GenericDAO<Lote, Integer> {

	/**
	 * Método que seleciona todos os lotes de um leilão
	 * @param leilao o leilão dos lotes
	 * @return a lista de Lote
	 */
	public List<Lote> selecionarPorLeilao(Leilao leilao);
}
