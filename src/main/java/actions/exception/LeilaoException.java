package actions.exception;

/**
 * Exceção lançada quando ocorre um erro no sistema de leilão
 */
public class LeilaoException extends Exception {

	public LeilaoException(String mensagem) {
		super(mensagem);
	}

	/**
	 * The cause is kept, and its toString() becomes this message.
	 */
	public LeilaoException(Throwable causa) {
		super(causa);
	}
}
