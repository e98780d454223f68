/*
 * Describes one lote of a leilão with its bid settings and running state, as plain fields behind
 * accessors. The link to its Leilao is one-way here: setLeilao does not add the lote to that
 * leilão's listaLotes, so callers keep both sides in step.
 */
package model;

/**
 * Lote de um leilão
 */
public class Lote {

	private Integer id;

	private String nome;

	private String descricao;

	private Double incremento;

	private Double lanceInicial;

	private Double lanceAtual;

	/**
	 * Primitive int, so it reads 0 before any set, while the Double fields read null.
	 */
	private int quantidadeLances;

	private Leilao leilao;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public Double getIncremento() {
		return incremento;
	}

	public void setIncremento(Double incremento) {
		this.incremento = incremento;
	}

	public Double getLanceInicial() {
		return lanceInicial;
	}

	public void setLanceInicial(Double lanceInicial) {
		this.lanceInicial = lanceInicial;
	}

	public Double getLanceAtual() {
		return lanceAtual;
	}

	public void setLanceAtual(Double lanceAtual) {
		this.lanceAtual = lanceAtual;
	}

	public int getQuantidadeLances() {
		return quantidadeLances;
	}

	public void setQuantidadeLances(int quantidadeLances) {
		this.quantidadeLances = quantidadeLances;
	}

	public Leilao getLeilao() {
		return leilao;
	}

	public void setLeilao(Leilao leilao) {
		this.leilao = leilao;
	}
}
