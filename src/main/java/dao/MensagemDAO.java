package dao;

import java.util.List;

import model.Mensagem;

/**
 * Interface para o DAO de mensagens, com os
 * métodos que a classe concreta deve efetuar 
 */
public interface MensagemDAO extends GenericDAO<Mensagem, Integer> {

	/**
	 * Método que seleciona todas as mensagens de um lote
	 * @param idLote o id do lote onde se deve procurar por mensagens
	 * @return a lista de Mensagem
	 */
	public List<Mensagem> selecionarTodosDoLote(Integer idLote);
}
