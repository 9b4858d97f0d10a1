package app.quote;

import java.util.Hashtable;
import java.util.Vector;

import com.app.validation.ResponseValidator;
import com.common.theme.ThemeConstants;

public class ProposalDetailsScreen {

	Hashtable labelIndex;
	com.codename1.t.aa minusIcon;
	com.codename1.t.aa plusIcon;
	// true = open, false = closed
	boolean[] expanded;
	com.codename1.t.d_2[] accordionButtons;
	com.codename1.t.y root;
	com.codename1.t.q[] sectionBodies;
	com.codename1.t.q[] sectionContents;
	private com.codename1.t.y parentForm;
	private com.codename1.t.y proposalForm;
	private boolean hideOpenSection;
	private int openSection;
	private int groupKey;
	private Vector items;
	private int sectionKey;
	private int labelCount = 0;
	RenderTheme styler = RenderTheme.getInstance();
	private int mode;
	String appTypeId;
	String productId;
	String stateKey;
	private AppMain session;
	Hashtable sectionsByIndex;
	Hashtable labelsByGroup;
	Hashtable defaults;
	private com.codename1.t.k.d_2 resources;
	Hashtable extraLabel;

	public ProposalDetailsScreen(AppMain session, com.codename1.t.k.d_2 resources, Hashtable sectionsByIndex, com.codename1.t.y parentForm,
			com.codename1.t.y proposalForm, Hashtable extraLabel, int sectionKey, int groupKey, Vector items,
			boolean hideOpenSection, int openSection) {

		this.session = session;
		this.resources = resources;
		this.appTypeId = session.userProfile.getAppTypeId();
		this.productId = session.userProfile.getProductId();
		this.sectionsByIndex = sectionsByIndex;
		this.labelsByGroup = session.userProfile.getRepeatedGroupValues();
		this.defaults = session.userProfile.getFormData();
		this.parentForm = parentForm;
		this.proposalForm = proposalForm;
		this.hideOpenSection = hideOpenSection;
		this.openSection = openSection;
		this.stateKey = session.userProfile.getGroupId();
		this.extraLabel = extraLabel;
		this.groupKey = groupKey;
		this.items = items;
		this.sectionKey = sectionKey;
	}

	public com.codename1.t.y buildScreen() {

		root = new com.codename1.t.y();
		
		session.applyIosHeaderPadding(root);
		
		root.d(new com.codename1.t.n("") {
			@Override
			public void a(com.codename1.t.b.a_2 evt) {
				// Removing this screen's section and label group from the shared tables on back
				// keeps a later rebuild from reusing stale entries. The header back button does
				// the same.
				sectionsByIndex.remove(Integer.valueOf(sectionKey));
				labelsByGroup.remove(Integer.valueOf(groupKey));
				parentForm.cf();
			}
		});

		root.a(new com.codename1.t.e.a_2());

		root.a((Object) "North",
				(com.codename1.t.o) buildHeader(parentForm, "ProposalDetails", proposalForm));

		root.a((Object) "Center", (com.codename1.t.o) buildDetails());

		root.a((Object) "South", (com.codename1.t.o) buildFooter());

		// Called after the layout is built. labelIndex is only handed to the tracking helper when
		// Next succeeds.
		populateLabels();
		return root;
	}

	public void populateLabels() {
		labelIndex = new Hashtable();
		for (int i = 0; i < items.size(); i++) {
			ProductInfo pInfo = (ProductInfo) items.elementAt(i);
			// Keys are the 1-based item position as a string, e.g. "1", "2", so they match the
			// LabelValue numbering style, not the section keys.
			labelIndex.put("" + (i + 1), pInfo.getQuantity());
		}
	}

	public com.codename1.t.q buildHeader(com.codename1.t.y parent, String title,
			com.codename1.t.y target) {

		com.codename1.t.q header = new com.codename1.t.q(new com.codename1.t.e.a_2());

		header.a_("headerContBlue");

		session.styleContainer(header);

		com.codename1.t.d_2 backBtn = new com.codename1.t.d_2(session.backActiveImage);

		backBtn.c(session.backInactiveImage);
		backBtn.a_("backUIIDBlue");

		session.styleNavigationButtons(backBtn);

		backBtn.a(new com.codename1.t.b.b_2() {
			@Override
			public void a(com.codename1.t.b.a_2 evt) {
				sectionsByIndex.remove(Integer.valueOf(sectionKey));
				labelsByGroup.remove(Integer.valueOf(groupKey));
				parent.cf();
			}
		});

		com.codename1.t.d_2 homeBtn = new com.codename1.t.d_2(session.homeActiveImage);

		homeBtn.a_("backUIIDBlue");
		homeBtn.c(session.homeInactiveImage);

		session.styleNavigationButtons(homeBtn);

		homeBtn.a(new com.codename1.t.b.b_2() {
			@Override
			public void a(com.codename1.t.b.a_2 evt) {
				target.cf();
			}
		});

		com.codename1.t.ae lbl = new com.codename1.t.ae(title);

		lbl.a_("TitleBlue");

		RenderTheme.getInstance().applyBorderColor(lbl, ThemeConstants.primaryColor);

		header.a((Object) "West", (com.codename1.t.o) backBtn);
		header.a((Object) "East", (com.codename1.t.o) homeBtn);
		header.a((Object) "Center", (com.codename1.t.o) lbl);

		return header;
	}

	public com.codename1.t.q buildFooter() {
		ButtonStyler buttonStyler = new ButtonStyler();

		com.codename1.t.e.c_2 flow = new com.codename1.t.e.c_2();
		flow.b(4);
		flow.a(4);
		com.codename1.t.q footer = new com.codename1.t.q(flow);
		footer.a_("FooterConProps");

		com.codename1.t.aa nextActive = resources.e("nextActive.png");
		com.codename1.t.aa nextInactive = resources.e("nextInActive.png");

		com.codename1.t.d_2 next = new com.codename1.t.d_2(" Next");

		next.w(25);

		bindSubmitAction(next);

		next.e(nextActive);
		next.c(nextInactive);
		next.v(1);
		next.a_("nextUiidProp");

		buttonStyler.styleNormalButton(next);

		com.codename1.t.d_2 back = new com.codename1.t.d_2("Show All");

		back.w(25);

		back.a(new com.codename1.t.b.b_2() {
			@Override
			public void a(com.codename1.t.b.a_2 evt) {
			}
		});

		back.v(3);

		back.a_("backUiidProp");

		buttonStyler.styleNormalButton(back);

		// Only the Next button is added to the footer. The Show All button is styled but never
		// placed.
		footer.a((com.codename1.t.o) next);
		session.styleContainer(footer);
		return footer;

	}

	public void bindSubmitAction(com.codename1.t.d_2 next) {
		next.a(new com.codename1.t.b.b_2() {
			@Override
			public void a(com.codename1.t.b.a_2 evt) {

				StringBuffer sbfReq = new StringBuffer();
				sbfReq.append("<DataStoreReq>").append("<Mode>").append("2").append("</Mode>").append("<RequestType>")
						.append(59).append("</RequestType>");
				sbfReq.append("<ProductId>").append(productId).append("</ProductId>");
				sbfReq.append("<CustId>").append(session.customerId).append("</CustId>").append("<AppTypeID>")
						.append(appTypeId).append("</AppTypeID>");
				sbfReq.append("<SessionToken>").append(session.sessionToken).append("</SessionToken>");
				if (extraLabel != null) {
					// One more label is declared when extraLabel is present, because it is
					// appended after the section labels as an extra LabelValue element. labelCount
					// is only filled in by buildDetails, so buildScreen must run before this
					// listener fires.
					sbfReq.append("<TotalLabels>").append(labelCount + 1).append("</TotalLabels>");
				} else {
					sbfReq.append("<TotalLabels>").append(labelCount).append("</TotalLabels>");
				}
				sbfReq.append("<QuoteId>").append("").append("</QuoteId>");
				sbfReq.append("<ProductShareId>").append("").append("</ProductShareId>");
				sbfReq.append("<QuoteShareId>").append("").append("</QuoteShareId>");
				sbfReq.append("<PolicyTypeName>").append("").append("</PolicyTypeName>");
				int labelNumber = 1;
				for (int gi = 0; gi < sectionsByIndex.size(); gi++) {
					// Sections are looked up by Integer keys 1..size(), so the map must hold a
					// contiguous run starting at 1; a gap yields null here and a
					// NullPointerException on itemVec.size().
					Vector itemVec = (Vector) sectionsByIndex.get((gi + 1));
					for (int ii = 0; ii < itemVec.size(); ii++) {
						Hashtable labelData = ((ProductInfo) itemVec.elementAt(ii)).getProperties();
						// Label elements are numbered from 1 across all sections in order. With
						// two sections of 3 and 2 items, that gives LabelValue1..LabelValue5, and
						// extraLabel, if present, becomes LabelValue6.
						sbfReq.append("<LabelValue" + labelNumber + ">");
						// Each value is five fields joined by "~" inside CDATA. Any field missing
						// from the map is appended as the text "null".
						sbfReq.append("<![CDATA[" + (String) labelData.get("grouptype") + "~");
						sbfReq.append((String) labelData.get("groupid") + "~");
						sbfReq.append((String) labelData.get("labelid") + "~");
						sbfReq.append((String) labelData.get("repeateseq") + "~");
						sbfReq.append((String) labelData.get("labelvalue") + "]]>");
						sbfReq.append("</LabelValue" + labelNumber + ">");
						labelNumber++;
					}
				}
				if (extraLabel != null) {
					sbfReq.append("<LabelValue" + labelNumber + ">");
					sbfReq.append("<![CDATA[" + (String) extraLabel.get("grouptype") + "~");
					sbfReq.append((String) extraLabel.get("groupid") + "~");
					sbfReq.append((String) extraLabel.get("labelid") + "~");
					sbfReq.append((String) extraLabel.get("repeateseq") + "~");
					sbfReq.append((String) extraLabel.get("labelvalue") + "]]>");
					sbfReq.append("</LabelValue" + labelNumber + ">");
				}
				sbfReq.append("<VerifyCount>").append("0").append("</VerifyCount>");
				sbfReq.append("</DataStoreReq>");

				com.codename1.t.s loadingDialog = session.buildMessageDialog("Processing...");
				loadingDialog.cf();
				// The request runs on the calling thread between showing and hiding the dialog.
				// The quote screen is built only when the response code validates; otherwise this
				// screen stays as it is.
				Hashtable formData3 = session.requestProcessor
						.execute("https://m.insurer.example/kyc_service/KYCService", sbfReq.toString(), true, false);
				loadingDialog.ch();
				if (new ResponseValidator().validateRespCode(formData3, session)) {
					session.userProfile.setLabelIndex(labelIndex);
					QuoteDetailsForm form = new QuoteDetailsForm(next.aK(), proposalForm, session, formData3);
					com.codename1.t.y quoteScreen = form.buildForm();
					quoteScreen.cf();
				}

			}
		});

	}

	public com.codename1.t.q buildDetails() {
		com.codename1.t.q accordionBody = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		accordionBody.a_("mainCont");
		session.styleContainer(accordionBody);
		accordionBody.h(true);
		accordionBody.u(false);

		// The first section starts open when it is built (not hidden as the open section), which
		// needs at least one section. An empty sectionsByIndex throws here.
		expanded = new boolean[sectionsByIndex.size()];
		expanded[0] = openSection != 1 || !hideOpenSection;
		accordionButtons = new com.codename1.t.d_2[sectionsByIndex.size()];
		sectionBodies = new com.codename1.t.q[sectionsByIndex.size()];
		sectionContents = new com.codename1.t.q[sectionsByIndex.size()];
		for (int i = 0; i < sectionsByIndex.size(); i++) {
			Vector sectionItems = (Vector) sectionsByIndex.get((i + 1));
			// labelCount adds up every section, including a hidden one, so TotalLabels matches the
			// label loop in the submit request.
			labelCount += sectionItems.size();
			// The section numbered openSection (1-based) is skipped only when hideOpenSection is
			// set. Its arrays still get a slot, so indexes stay aligned with section numbers minus
			// one.
			if (openSection != i + 1) {
				accordionBody.a(buildSection(sectionItems, i));
			} else if (!hideOpenSection) {
				accordionBody.a(buildSection(sectionItems, i));
			}
		}
		return accordionBody;
	}

	public com.codename1.t.q buildSection(Vector data, int group) {
		sectionBodies[group] = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		com.codename1.t.q header = new com.codename1.t.q(new com.codename1.t.e.a_2());
		com.codename1.t.q line = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		line.a_("lineContProp");
		line.aZ().a(ThemeConstants.primaryColor);
		line.aZ().h(255);
		com.codename1.e.h accordion = new com.codename1.e.h();
		accordion.a_("DetailsSpanUiid");
		header.a_("HeaderContProposalList");
		header.aZ().a(0xFFFFFF);
		// Each section needs at least one item, because the group name is taken from the first
		// entry.
		ProductInfo groupItem = (ProductInfo) data.elementAt(0);

		com.codename1.t.ae headerLabel = new com.codename1.t.ae(groupItem.getName());

		headerLabel.a_("GroupNameUiidFFF");

		headerLabel.aZ().e(ThemeConstants.primaryColor);
		headerLabel.bb().e(ThemeConstants.primaryColor);
		headerLabel.ba().e(ThemeConstants.primaryColor);
		headerLabel.bc().e(ThemeConstants.primaryColor);

		header.a((Object) "Center", (com.codename1.t.o) headerLabel);
		
		int buttonSize = session.screenWidth/10;

		plusIcon = resources.e("plusActive.png");
		minusIcon = resources.e("minusActive.png");
		
		if (group == 0) {
			accordionButtons[group] = new com.codename1.t.d_2(minusIcon);
		} else {
			accordionButtons[group] = new com.codename1.t.d_2(plusIcon);
		}

		accordionButtons[group].a_("accordionUiid");

		header.a((Object) "East", (com.codename1.t.o) accordionButtons[group]);

		accordion.a((Object) "Center", (com.codename1.t.o) header);

		sectionBodies[group].a(accordion);
		sectionBodies[group].a(line);

		sectionContents[group] = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		sectionContents[group].a_("mainCont");
		com.codename1.t.q boderDiv = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		boderDiv.a_("borderContUiidProp");

		for (int j = 0; j < data.size(); j++) {
			ProductInfo groupItem1 = (ProductInfo) data.elementAt(j);

			// A label containing "<b>" is split into a bold title and a data row and is shown
			// whatever its display flag. Other labels show only when the flag is "Y".
			if (groupItem1.getPrice().indexOf("<b>") != -1) {
				String[] str = session.splitBoldHeader(groupItem1.getPrice());
				boderDiv.a(buildTitle(str[0]));
				boderDiv.a(buildDataRow(str[1], groupItem1.getQuantity()));
			} else {
				if ("Y".equals(groupItem1.getCode()))
					boderDiv.a(buildDataRow(groupItem1.getPrice(), groupItem1.getQuantity()));
			}
		}
		boderDiv.aL();
		boderDiv.bf();
		sectionContents[group].a(boderDiv);
		bindSectionToggle(group, accordion);
		// Only section 0 starts with its contents attached, matching expanded[0] = true and the
		// minus icon.
		if (group == 0)
			sectionBodies[0].a(sectionContents[0]);
		return sectionBodies[group];
	}

	public com.codename1.t.at buildTitle(String data) {
		com.codename1.t.at lbl = new com.codename1.t.at(data);

		lbl.a_("titleUiidProp");
		lbl.e(false);
		lbl.c(false);
		styler.applyBorderColorText(lbl, ThemeConstants.primaryColor);

		return lbl;
	}

	public void bindSectionToggle(final int group, com.codename1.e.h accordion) {
		accordion.a(new com.codename1.t.b.b_2() {
			@Override
			public void a(com.codename1.t.b.a_2 evt) {
				// This closes every other open section first, so at most one section is expanded
				// at a time.
				for (int i = 0; i < expanded.length; i++) {
					if (expanded[i] == true && i != group) {
						expanded[i] = false;
						accordionButtons[i].e(plusIcon);
						sectionBodies[i].b(sectionContents[i]);
						root.aL();
					}
				}
				if (expanded[group] == false) {
					expanded[group] = true;
					accordionButtons[group].e(minusIcon);
					// Index 2 puts the contents after the header and the divider line, the two
					// children added in buildSection.
					sectionBodies[group].a(2, sectionContents[group]);
					// A tap on any section walks every index; a hidden section is never marked
					// open, so no removal runs on a body that was never built.
					sectionContents[group].G();
					root.aL();
				} else {
					expanded[group] = false;
					accordionButtons[group].e(plusIcon);
					sectionBodies[group].b(sectionContents[group]);
					root.aL();

				}

			}
		});
	}

	public com.codename1.t.q buildDataRow(String label, String data) {
		com.codename1.t.e.c_2 fl = new com.codename1.t.e.c_2();
		fl.a(0);
		fl.b(1);
		com.codename1.t.q llp = new com.codename1.t.q(fl);
		llp.a_("borderContUiidPropInner");

		// A colon and a space are always appended, so "Age" becomes "Age: " and "Age:" becomes
		// "Age: ".
		String lbl = label.endsWith(":") ? (label + " ") : (label + ": ");

		// Labels longer than 40 characters, counting the added suffix, go in a multi-line text
		// component. Shorter labels use a single-line label.
		if (lbl.length() > 40) {
			com.codename1.t.at lblc = new com.codename1.t.at(lbl);
			lblc.a_("dataUiidProp");
			lblc.e(false);
			lblc.c(false);
			styler.applyBorderTextStyle(lblc);
			llp.a(lblc);

		} else {
			com.codename1.t.ae lblc = new com.codename1.t.ae(lbl);
			lblc.a_("dataUiidProp");
			llp.a((com.codename1.t.o) lblc);
			styler.applyBorderStyle(lblc);
		}

		com.codename1.t.ae ans = new com.codename1.t.ae(data);
		ans.a_("titleUiidProp");
		styler.applyMarginStyle(ans);
		llp.a((com.codename1.t.o) ans);

		return llp;

	}

}
