/*
 * Plain holder for one complaint notification, with every value kept as a String and exposed
 * through getters and setters. The no-argument constructor leaves all fields null, so a caller
 * filling it through setters must set each value it later reads. The full constructor takes the
 * values in field order.
 */
package com.talsano.eaduan.data;

public class Notification2 {
	
	private String idAduan;
	private String date;
	private String name;
	private String status;
	private String portfolio;
	private String closed;
	private String body;
	
	public Notification2() {
		
	}
	
	public Notification2(String idAduan, String date, String name, String status, String portfolio, String closed, String body) {
		this.idAduan = idAduan;
		this.date = date;
		this.name = name;
		this.status = status;
		this.portfolio = portfolio;
		this.closed = closed;
		this.body = body;
	}
	

	public String getIdAduan() {
		return idAduan;
	}

	public void setIdAduan(String idAduan) {
		this.idAduan = idAduan;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPortfolio() {
		return portfolio;
	}

	public void setPortfolio(String portfolio) {
		this.portfolio = portfolio;
	}

	public String getClosed() {
		return closed;
	}

	public void setClosed(String closed) {
		this.closed = closed;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}
	
	/**
	 * The output labels differ from the field names: idAduan prints as idadu, portfolio as upa and
	 * closed as tutup. Null fields print as the text null.
	 */
	@Override
	public String toString() {
		return "Notifikasi [idadu=" + idAduan 
				+ ", date=" + date 
				+ ", name=" + name 
				+ ", status=" + status 
				+ ", upa=" + portfolio 
				+ ", tutup=" + closed 
				+ ", body=" + body + "]";
	}

}
