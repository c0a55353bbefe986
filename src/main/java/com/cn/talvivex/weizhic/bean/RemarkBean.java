/*
 * Comment record with author, avatar, text, reply, times, image, juli, shop name and p1 to p4 as
 * strings. Only answer and updated_at have setters, so a reply and its time can be written back
 * onto a loaded comment while every other field stays as received.
 */
package com.cn.talvivex.weizhic.bean;

/**
 * 评论
 */
public class RemarkBean {
	private String id, name, user_img, content, answer, create_time, updated_at, img, juli, busshopname, p1, p2, p3, p4;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getUser_img() {
		return user_img;
	}

	public String getContent() {
		return content;
	}

	public String getAnswer() {
		return answer;
	}

	public String getCreate_time() {
		return create_time;
	}

	public String getUpdated_at() {
		return updated_at;
	}

	public String getImg() {
		return img;
	}

	public String getJuli() {
		return juli;
	}

	public String getBusshopname() {
		return busshopname;
	}

	public String getP1() {
		return p1;
	}

	public String getP2() {
		return p2;
	}

	public String getP3() {
		return p3;
	}

	public String getP4() {
		return p4;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public void setUpdated_at(String updated_at) {
		this.updated_at = updated_at;
	}
}
