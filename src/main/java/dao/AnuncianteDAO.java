package dao;

import model.Anunciante;

/**
 * Interface para o DAO de anunciantes
 */
public interface AnuncianteDAO extends GenericDAO<Anunciante, Integer> {
}
