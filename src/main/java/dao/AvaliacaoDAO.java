package dao;

import model.Avaliacao;

/**
 * Interface para o DAO de avaliações
 */
public interface AvaliacaoDAO extends GenericDAO<Avaliacao, Integer> {
}
