package dao;

import java.util.List;

/**
 * Interface genérica dos DAOs, com os
 * métodos que toda classe concreta deve efetuar
 * @param <T> o tipo do objeto persistido
 * @param <ID> o tipo do id do objeto
 */
public interface GenericDAO<T, ID> {

	/**
	 * Método que cria um novo objeto no banco
	 * @param newInstance o objeto a ser criado
	 * @return o id do objeto criado
	 */
	public ID criar(T newInstance);

	public void apagar(T persistentObject);

	public void atualizar(T transientObject);

	/**
	 * ID is the type that criar returns, so an id from criar can be passed straight here.
	 */
	public T selecionarPorId(ID id);

	public List<T> selecionarTodos();
}
