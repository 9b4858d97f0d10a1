/*
 * Turns a raw reply into nested Hashtables. parse hands the text to c_2 and walks the result up to
 * seven levels deep, looping l from 0 to o() and taking i(l) at each level. An element for which
 * r() is true is stored as its h() name mapped to i(0).q(); one with o() equal to zero is stored
 * under its name with an empty string; any other element becomes a nested table under a numbered
 * key from makeUniqueKey. parseFlat passes the whole text to m instead and returns its table
 * unchanged.
 */
package com.common.parser;

import com.codename1.i.m;
import com.codename1.v.a_2;
import com.codename1.v.c_2;

import com.common.error.ErrorResponse;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Hashtable;

public class ResponseParser {
	private ErrorResponse errors;

	public ResponseParser(ErrorResponse errors) {
		this.errors = errors;
	}

	public Hashtable parse(String rawResponse) throws IOException {
		Hashtable response;
		// If an earlier step already failed, the text is never read and an empty table is
		// returned.
		if (errors.isFailed()) {
			response = new Hashtable();
		} else {
			int level1=0;
			int level2=0;
			int level3=0;
			int level4=0;
			int level5=0;
			int level6=0;
			c_2 parser = new c_2();
			/* Level 0 */
			Hashtable level1Counts=new Hashtable();
			// getBytes uses the platform default charset, so how non-ASCII text is read depends on
			// the device.
			a_2 root = parser.a(new InputStreamReader(new ByteArrayInputStream(rawResponse.getBytes())));
			response = new Hashtable();
			for (int l0 = 0; l0 < root.o(); l0++) {
				/* Level 1 */
				Hashtable level2Counts=new Hashtable();
				// level2Counts is created afresh for each top-level element, so the numbering of
				// nested tables restarts under every parent instead of running across the whole
				// reply.
				a_2 child1 = root.i(l0);
				// Only nested tables get numbered keys; a second value with the same name at the
				// same level overwrites the first.
				if (child1.r()) {
					response.put(child1.h(), child1.i(0).q());
				} else {
					level1++;
					level2=0;
					Hashtable h1 = new Hashtable();
					// An element without children keeps its bare name with an empty string, so it
					// can clash with a same-named value entry.
					if (child1.o() != 0) {
						for (int l1 = 0; l1 < child1.o(); l1++) {
							/* Level 2 */
							Hashtable level3Counts=new Hashtable();
							a_2 child2 = child1.i(l1);
							if (child2.r()) {								
								h1.put(child2.h(), child2.i(0).q());
							} else {
								level2++;
								level3=0;
								Hashtable h2 = new Hashtable();
								if (child2.o() != 0) {
									for (int l2 = 0; l2 < child2.o(); l2++) {
										/* Level 3 */
										Hashtable level4Counts=new Hashtable();										
										a_2 child3 = child2.i(l2);
										if (child3.r()) {											
											h2.put(child3.h(), child3.i(0).q());
										} else {
											level3++;
											level4=0;
											Hashtable h3 = new Hashtable();
											if (child3.o() != 0) {
												for (int l3 = 0; l3 < child3.o(); l3++) {
													/* Level 4 */
													Hashtable level5Counts=new Hashtable();
													a_2 child4 = child3.i(l3);
													if (child4.r()) {													
														h3.put(child4.h(), child4.i(0).q());
													} else {
														level4++;
														level5=0;
														Hashtable h4 = new Hashtable();
														if (child4.o() != 0) {
															for (int l4 = 0; l4 < child4.o(); l4++) {
																/* Level 5 */
																Hashtable level6Counts=new Hashtable();
																a_2 child5 = child4
																		.i(l4);
																if (child5.r()) {																	
																	h4.put(
																			child5.h(),
																			child5.i(0)
																					.q());
																} else {
																	level5++;
																	level6=0;
																	Hashtable h5 = new Hashtable();
																	if (child5.o() != 0) {
																		for (int l5 = 0; l5 < child5
																				.o(); l5++) {
																			/* Level 6 */
																			a_2 child6 = child5
																					.i(l5);
																			if (child6
																					.r()) {
																				
																				h5.put(
																						child6
																								.h(),
																						child6
																								.i(0)
																								.q());
																			} else {
																				level6++;
																				Hashtable h6 = new Hashtable();
																				if (child6
																						.o() != 0) {
																					for (int l6 = 0; l6 < child6
																							.o(); l6++) {
																						/* Level 7 */
																						a_2 child7 = child6
																								.i(l6);
																						// At the seventh level only elements with r() true
																						// are kept; anything that would nest further is
																						// dropped.
																						if (child7
																								.r()) {																							
																							h6
																									.put(
																											child7
																													.h(),
																											child7
																													.i(
																															0)
																													.q());
																						}
																					}
																					/* End Level 6 */
																					h5
																							.put(
																									makeUniqueKey(level6Counts, child6.h()),
																									h6);
																				} else {
																					h5
																							.put(
																									child6
																											.h(),
																									"");
																				}
																			}
																		}
																		/* End Level 5 */
																		h4
																				.put(
																						makeUniqueKey(level5Counts, child5.h()),
																						h5);
																	} else {
																		h4
																				.put(
																						child5
																								.h(),
																						"");
																	}
																}
															}
															/* End Level 4 */
															h3
																	.put(
																			makeUniqueKey(level4Counts, child4.h()),
																			h4);
														} else {
															h3
																	.put(
																			child4
																					.h(),
																			"");
														}
													}
												}
												/* End Level 3 */
												h2
														.put(
																makeUniqueKey(level3Counts, child3.h()),
																h3);
											} else {
												h2.put(
														child3
																.h(),
														"");
											}
										}
									}
									/* End Level 2 */
									h1
											.put(
													makeUniqueKey(level2Counts, child2.h()),
													h2);
								} else {
									h1.put(
											child2
													.h(),
											"");
								}
							}
						}
						// Example: two top-level elements both named row, each with children, are
						// stored as row1 and row2; a single one is still stored as row1, never as
						// plain row.
						response.put(makeUniqueKey(level1Counts, child1.h()), h1);
					} else {
						response.put(child1.h(), "");
					}
				}
			}
		}
		return response;
	}
	

	
	/**
	 * Counts how often a name has been seen in counts and returns the name with that count
	 * appended, starting at 1.
	 */
	public String makeUniqueKey(Hashtable counts, String name) {
		// counts belongs to the caller and is updated in place, so every sibling at one level must
		// share the same table for the numbers to run on.
		Integer previous = (Integer)counts.get(name);
		int count;
		if(previous == null) {			
			count = 1;			
		} else {
			count = previous.intValue();
			count++;
		}
		counts.put(name, count);
		// Example: with an empty counts, item gives item1; a second call with item gives item2,
		// and counts then maps item to 2.
		return name.concat(String.valueOf(count));
	}

	/**
	 * Unlike parse, this does not check the ErrorResponse first and does no renaming of repeated
	 * names.
	 */
	public Hashtable parseFlat(String rawResponse) throws IOException {
		m parser = new m();
		return parser.b(new InputStreamReader(new ByteArrayInputStream(rawResponse.getBytes())));
	}
}
