/*
 * Mutable holder filled by every DatabaseHelper loader. Question rows set question, options,
 * answer, userAnswer and id, while category and set rows set only id, title and, in one loader,
 * status. Fields a loader does not set stay null or 0.
 */
package privaza.hindigk;

public class QuestionItem {
	/**
	 * answer may carry appended option text in parentheses, and userAnswer holds the stored text
	 * as read, which is "null" after a reset.
	 */
	String question, optionA, optionB, optionC, optionD, answer, userAnswer,
			title;
	int id, status;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getTitle() {
		return title;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setOptionA(String optionA) {
		this.optionA = optionA;
	}

	public String getUserAnswer() {
		return userAnswer;
	}

	public void setOptionB(String optionB) {
		this.optionB = optionB;
	}

	public String getQuestion() {
		return question;
	}

	public void setOptionC(String optionC) {
		this.optionC = optionC;
	}

	public String getOptionD() {
		return optionD;
	}

	public void setOptionD(String optionD) {
		this.optionD = optionD;
	}

	public String getOptionC() {
		return optionC;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getOptionB() {
		return optionB;
	}

	public void setUserAnswer(String userAnswer) {
		this.userAnswer = userAnswer;
	}

	public String getAnswer() {
		return answer;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getOptionA() {
		return optionA;
	}

	public int getStatus() {
		return status;
	}

}
