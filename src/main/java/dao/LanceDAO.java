package dao;

import java.util.List;

import model.Lance;

/**
 * Interface para o DAO de lances, com os
 * métodos que a classe concreta deve efetuar 
 */
public interface LanceDAO extends GenericDAO<Lance, Integer> {

	/**
	 * Método que seleciona todos os lances de um licitante
	 * @param usuarioId o id do usuário que deu os lances
	 * @return a lista de Lance
	 */
	public List<Lance> selecionarPorLicitante(Integer usuarioId);

	/**
	 * Método que seleciona todos os lances de um lote
	 * @param loteId o id do lote
	 * @return a lista de Lance
	 */
	public List<Lance> selecionarPorLote(Integer loteId);
}
