/*
 * Holds a week as a list of days, each day a list of lessons. Both lists start empty and are
 * handed out directly for callers to fill. Lessons compare equal by name alone, so contains or
 * indexOf on a day's list finds an existing lesson with the same name.
 */
package com.alneren.wisdomtourbusiness.domains;

import java.util.ArrayList;
import java.util.List;

/**
 * 一周课表, 由教师课表按天整理而成, 第0天为周一
 */
public class ClassesOfDayParserBean {

	private List<ClassesofOneDay> days = new ArrayList<ClassesofOneDay>();

	public List<ClassesofOneDay> getDays() {
		return days;
	}

	/**
	 * 一天的课程
	 */
	public class ClassesofOneDay {

		private List<ClassItem> classes = new ArrayList<ClassItem>();

		public List<ClassItem> getClasses() {
			return classes;
		}

		/**
		 * 一门课, 同名的课算作同一门, 课时合并在classhour里
		 */
		public class ClassItem {

			private String classname;
			/** 节次, 如"12,5" */
			private String classhour;

			public String getClassname() {
				return classname;
			}

			public void setClassname(String classname) {
				this.classname = classname;
			}

			public String getClasshour() {
				return classhour;
			}

			public void setClasshour(String classhour) {
				this.classhour = classhour;
			}

			@Override
			public boolean equals(Object o) {
				if (this == o) {
					return true;
				}
				if (!(o instanceof ClassItem)) {
					return false;
				}
				String other = ((ClassItem) o).classname;
				// Two items whose names are both null are also equal, and hashCode returns 0 for
				// them, which keeps it consistent with equals.
				return classname == null ? other == null : classname.equals(other);
			}

			@Override
			public int hashCode() {
				return classname == null ? 0 : classname.hashCode();
			}
		}
	}
}
