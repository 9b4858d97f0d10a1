/*
 * Builds a proposal-review screen from sectionsByIndex, a map of Integer keys 1..n to Vectors of
 * ProductInfo. The screen has a header with back and home buttons, an accordion with one
 * collapsible section per key, and a footer whose Next button submits every label value.
 * buildScreen must run before any tap, because it fills the arrays shared by buildDetails,
 * buildSection and bindSectionToggle, plus the labelIndex read on submit. Going back removes this
 * screen's sectionKey and groupKey entries from the shared maps. Next sends a DataStoreReq XML
 * through app.requestProcessor and, on a valid response, builds QuoteDetailsForm from it.
 */
package app.quote;

import java.util.Hashtable;
import java.util.Vector;

import com.app.validation.ResponseValidator;
import com.common.theme.ThemeConstants;

public class ProposalDetailsScreen {

	/**
	 * Keys are 1-based strings, so the first element of items is stored under "1"; the values come
	 * from getValue().
	 */
	Hashtable labelIndex;
	com.codename1.t.aa minusIcon;
	com.codename1.t.aa plusIcon;
	// true = open, false = closed
	boolean[] expanded;
	/**
	 * These are parallel arrays sized in buildDetails, with one slot per section, where index i
	 * holds key i + 1. The slots of a section left out as hidden stay null.
	 */
	com.codename1.t.d_2[] accordionButtons;
	com.codename1.t.y root;
	com.codename1.t.q[] sectionBodies;
	com.codename1.t.q[] sectionContents;
	private com.codename1.t.y parentForm;
	private com.codename1.t.y homeForm;
	private boolean hideOpenSection;
	/**
	 * Holds a 1-based section key, compared against i + 1 in buildDetails. With hideOpenSection
	 * set, that one section is left out of the accordion.
	 */
	private int openSection;
	private int groupKey;
	private Vector items;
	private int sectionKey;
	/**
	 * Totals the items of every section, hidden ones included, and feeds TotalLabels on submit.
	 */
	private int labelCount = 0;
	RenderTheme theme = RenderTheme.getInstance();
	private int mode;
	String appTypeId;
	String productId;
	String groupId;
	private AppMain app;
	Hashtable sectionsByIndex;
	Hashtable labelsByGroup;
	Hashtable defaults;
	private com.codename1.t.k.d_2 resources;
	/**
	 * When non-null, this map adds one to TotalLabels and is written as the last LabelValue after
	 * all section labels.
	 */
	Hashtable extraLabel;

	public ProposalDetailsScreen(AppMain app, com.codename1.t.k.d_2 resources, Hashtable sectionsByIndex, com.codename1.t.y parentForm,
			com.codename1.t.y homeForm, Hashtable extraLabel, int sectionKey, int groupKey, Vector items,
			boolean hideOpenSection, int openSection) {

		this.app = app;
		this.resources = resources;
		this.appTypeId = app.userProfile.getAppTypeId();
		this.productId = app.userProfile.getProductId();
		this.sectionsByIndex = sectionsByIndex;
		this.labelsByGroup = app.userProfile.getRepeatedGroupValues();
		this.defaults = app.userProfile.getFormData();
		this.parentForm = parentForm;
		this.homeForm = homeForm;
		this.hideOpenSection = hideOpenSection;
		this.openSection = openSection;
		this.groupId = app.userProfile.getGroupId();
		this.extraLabel = extraLabel;
		this.groupKey = groupKey;
		this.items = items;
		this.sectionKey = sectionKey;
	}

	public com.codename1.t.y buildScreen() {

		root = new com.codename1.t.y();
		
		app.applyIosHeaderPadding(root);
		
		// Does the same cleanup as the back button: it removes the sectionKey and groupKey
		// entries, then calls cf() on parentForm.
		root.d(new com.codename1.t.n("") {
			@Override
			public void a(com.codename1.t.b.a_2 evt) {
				sectionsByIndex.remove(Integer.valueOf(sectionKey));
				labelsByGroup.remove(Integer.valueOf(groupKey));
				parentForm.cf();
			}
		});

		root.a(new com.codename1.t.e.a_2());

		root.a("North",
				buildHeader(parentForm, "ProposalDetails", homeForm));

		root.a("Center", buildDetails());

		root.a("South", buildFooter());

		// Called after the layout is built. labelIndex is only handed to the user profile when
		// Next succeeds.
		populateLabels();
		return root;
	}

	public void populateLabels() {
		labelIndex = new Hashtable();
		for (int i = 0; i < items.size(); i++) {
			ProductInfo item = (ProductInfo) items.elementAt(i);
			labelIndex.put("" + (i + 1), item.getValue());
		}
	}

	/**
	 * The back button goes to backForm, while the home listener uses the homeForm parameter, which
	 * shadows the field. buildScreen passes the field itself, so both refer to the same form.
	 */
	public com.codename1.t.q buildHeader(com.codename1.t.y backForm, String title,
			com.codename1.t.y homeForm) {

		com.codename1.t.q header = new com.codename1.t.q(new com.codename1.t.e.a_2());

		header.a_("headerContBlue");

		app.styleContainer(header);

		com.codename1.t.d_2 backBtn = new com.codename1.t.d_2(app.backActiveImage);

		backBtn.c(app.backInactiveImage);
		backBtn.a_("backUIIDBlue");

		app.styleNavigationButtons(backBtn);

		backBtn.a(new com.codename1.t.b.b_2() {
			@Override
			public void a(com.codename1.t.b.a_2 evt) {
				sectionsByIndex.remove(Integer.valueOf(sectionKey));
				labelsByGroup.remove(Integer.valueOf(groupKey));
				backForm.cf();
			}
		});

		com.codename1.t.d_2 homeBtn = new com.codename1.t.d_2(app.homeActiveImage);

		homeBtn.a_("backUIIDBlue");
		homeBtn.c(app.homeInactiveImage);

		app.styleNavigationButtons(homeBtn);

		homeBtn.a(new com.codename1.t.b.b_2() {
			@Override
			public void a(com.codename1.t.b.a_2 evt) {
				homeForm.cf();
			}
		});

		com.codename1.t.ae titleLabel = new com.codename1.t.ae(title);

		titleLabel.a_("TitleBlue");

		RenderTheme.getInstance().applyLabelColor(titleLabel, ThemeConstants.primaryColor);

		header.a("West", backBtn);
		header.a("East", homeBtn);
		header.a("Center", titleLabel);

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

		com.codename1.t.d_2 nextButton = new com.codename1.t.d_2(" Next");

		nextButton.w(25);

		bindSubmitAction(nextButton);

		nextButton.e(nextActive);
		nextButton.c(nextInactive);
		nextButton.v(1);
		nextButton.a_("nextUiidProp");

		buttonStyler.styleNormalButton(nextButton);

		com.codename1.t.d_2 showAllButton = new com.codename1.t.d_2("Show All");

		showAllButton.w(25);

		showAllButton.a(new com.codename1.t.b.b_2() {
			@Override
			public void a(com.codename1.t.b.a_2 evt) {
			}
		});

		showAllButton.v(3);

		showAllButton.a_("backUiidProp");

		buttonStyler.styleNormalButton(showAllButton);

		footer.a(nextButton);
		app.styleContainer(footer);
		return footer;

	}

	/**
	 * All request building happens inside the listener. The XML therefore reflects
	 * sectionsByIndex, labelCount and extraLabel as they are when Next is tapped, not when the
	 * button was built.
	 */
	public void bindSubmitAction(com.codename1.t.d_2 nextButton) {
		nextButton.a(new com.codename1.t.b.b_2() {
			@Override
			public void a(com.codename1.t.b.a_2 evt) {

				StringBuffer request = new StringBuffer();
				request.append("<DataStoreReq>").append("<Mode>").append("2").append("</Mode>").append("<RequestType>")
						.append(59).append("</RequestType>");
				request.append("<ProductId>").append(productId).append("</ProductId>");
				request.append("<CustId>").append(app.customerId).append("</CustId>").append("<AppTypeID>")
						.append(appTypeId).append("</AppTypeID>");
				request.append("<SessionToken>").append(app.sessionToken).append("</SessionToken>");
				// TotalLabels matches the number of LabelValue tags written below: all section
				// items plus one for extraLabel. For sections of 3 and 2 items plus an extra
				// label, it is 6.
				if (extraLabel != null) {
					request.append("<TotalLabels>").append(labelCount + 1).append("</TotalLabels>");
				} else {
					request.append("<TotalLabels>").append(labelCount).append("</TotalLabels>");
				}
				request.append("<QuoteId>").append("").append("</QuoteId>");
				request.append("<ProductShareId>").append("").append("</ProductShareId>");
				request.append("<QuoteShareId>").append("").append("</QuoteShareId>");
				request.append("<PolicyTypeName>").append("").append("</PolicyTypeName>");
				// Numbering runs from 1 across all sections without restarting, so the first item
				// of section 2 follows the last item of section 1.
				int labelNumber = 1;
				for (int gi = 0; gi < sectionsByIndex.size(); gi++) {
					// Sections are looked up by Integer keys 1..size(), so the map must hold a
					// contiguous run starting at 1; a gap yields null here and a
					// NullPointerException on sectionItems.size().
					Vector sectionItems = (Vector) sectionsByIndex.get((gi + 1));
					for (int ii = 0; ii < sectionItems.size(); ii++) {
						Hashtable labelData = ((ProductInfo) sectionItems.elementAt(ii)).getLabelEntry();
						request.append("<LabelValue" + labelNumber + ">");
						// Each value is five map entries joined by ~ inside CDATA:
						// grouptype~groupid~labelid~repeateseq~labelvalue. A missing entry is
						// concatenated as the text null.
						request.append("<![CDATA[" + (String) labelData.get("grouptype") + "~");
						request.append((String) labelData.get("groupid") + "~");
						request.append((String) labelData.get("labelid") + "~");
						request.append((String) labelData.get("repeateseq") + "~");
						request.append((String) labelData.get("labelvalue") + "]]>");
						request.append("</LabelValue" + labelNumber + ">");
						labelNumber++;
					}
				}
				// After the loop, labelNumber is one past the last section label. With 5 section
				// items, the extra label becomes LabelValue6.
				if (extraLabel != null) {
					request.append("<LabelValue" + labelNumber + ">");
					request.append("<![CDATA[" + (String) extraLabel.get("grouptype") + "~");
					request.append((String) extraLabel.get("groupid") + "~");
					request.append((String) extraLabel.get("labelid") + "~");
					request.append((String) extraLabel.get("repeateseq") + "~");
					request.append((String) extraLabel.get("labelvalue") + "]]>");
					request.append("</LabelValue" + labelNumber + ">");
				}
				request.append("<VerifyCount>").append("0").append("</VerifyCount>");
				request.append("</DataStoreReq>");

				// The call to execute sits between the dialog's cf() and ch() calls, and its
				// Hashtable result is used both by the check and by QuoteDetailsForm.
				com.codename1.t.s loadingDialog = app.buildMessageDialog("Processing...");
				loadingDialog.cf();
				Hashtable response = app.requestProcessor
						.execute("https://m.insurer.example/kyc_service/KYCService", request.toString(), true, false);
				loadingDialog.ch();
				if (new ResponseValidator().validateRespCode(response, app)) {
					app.userProfile.setLabelIndex(labelIndex);
					QuoteDetailsForm quoteDetails = new QuoteDetailsForm(nextButton.aK(), homeForm, app, response);
					com.codename1.t.y detailsForm = quoteDetails.buildForm();
					detailsForm.cf();
				}

			}
		});

	}

	public com.codename1.t.q buildDetails() {
		com.codename1.t.q accordionBody = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		accordionBody.a_("mainCont");
		app.styleContainer(accordionBody);
		accordionBody.h(true);
		accordionBody.u(false);

		// The first section starts open when it is built (not hidden as the open section), which
		// needs at least one section. An empty sectionsByIndex throws here.
		expanded = new boolean[sectionsByIndex.size()];
		// For example, openSection 1 with hideOpenSection true gives false, because section 1 is
		// never built; any other openSection leaves it true.
		expanded[0] = openSection != 1 || !hideOpenSection;
		accordionButtons = new com.codename1.t.d_2[sectionsByIndex.size()];
		sectionBodies = new com.codename1.t.q[sectionsByIndex.size()];
		sectionContents = new com.codename1.t.q[sectionsByIndex.size()];
		for (int i = 0; i < sectionsByIndex.size(); i++) {
			Vector sectionItems = (Vector) sectionsByIndex.get((i + 1));
			labelCount += sectionItems.size();
			// Both branches add the same section. The only case left out is i + 1 equal to
			// openSection while hideOpenSection is true.
			if (openSection != i + 1) {
				accordionBody.a(buildSection(sectionItems, i));
			} else if (!hideOpenSection) {
				accordionBody.a(buildSection(sectionItems, i));
			}
		}
		return accordionBody;
	}

	/**
	 * Builds section group (0-based) as a body holding the tappable header and a divider line.
	 * Item rows go into sectionContents[group], which is attached to the body here only for group
	 * 0 and otherwise by bindSectionToggle. data must hold at least one item, since element 0
	 * supplies the group name.
	 */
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
		ProductInfo groupItem = (ProductInfo) data.elementAt(0);

		com.codename1.t.ae headerLabel = new com.codename1.t.ae(groupItem.getGroupName());

		headerLabel.a_("GroupNameUiidFFF");

		headerLabel.aZ().e(ThemeConstants.primaryColor);
		headerLabel.bb().e(ThemeConstants.primaryColor);
		headerLabel.ba().e(ThemeConstants.primaryColor);
		headerLabel.bc().e(ThemeConstants.primaryColor);

		header.a("Center", headerLabel);
		
		int buttonSize = app.screenWidth/10;

		plusIcon = resources.e("plusActive.png");
		minusIcon = resources.e("minusActive.png");
		
		// The starting icon matches the starting state: minus for group 0, whose contents are
		// attached below, and plus for every other group.
		if (group == 0) {
			accordionButtons[group] = new com.codename1.t.d_2(minusIcon);
		} else {
			accordionButtons[group] = new com.codename1.t.d_2(plusIcon);
		}

		accordionButtons[group].a_("accordionUiid");

		header.a("East", accordionButtons[group]);

		accordion.a("Center", header);

		sectionBodies[group].a(accordion);
		sectionBodies[group].a(line);

		sectionContents[group] = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		sectionContents[group].a_("mainCont");
		com.codename1.t.q borderDiv = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		borderDiv.a_("borderContUiidProp");

		for (int j = 0; j < data.size(); j++) {
			ProductInfo item = (ProductInfo) data.elementAt(j);

			// Labels containing <b> are split by app.splitBoldHeader into a title (part 0) and a
			// row label (part 1) and are shown whatever their display flag. Other items show only
			// when getDisplayFlag() is exactly "Y".
			if (item.getLabelText().indexOf("<b>") != -1) {
				String[] titleParts = app.splitBoldHeader(item.getLabelText());
				borderDiv.a(buildTitle(titleParts[0]));
				borderDiv.a(buildDataRow(titleParts[1], item.getValue()));
			} else {
				if ("Y".equals(item.getDisplayFlag()))
					borderDiv.a(buildDataRow(item.getLabelText(), item.getValue()));
			}
		}
		borderDiv.aL();
		borderDiv.bf();
		sectionContents[group].a(borderDiv);
		bindSectionToggle(group, accordion);
		if (group == 0)
			sectionBodies[0].a(sectionContents[0]);
		return sectionBodies[group];
	}

	public com.codename1.t.at buildTitle(String data) {
		com.codename1.t.at titleLabel = new com.codename1.t.at(data);

		titleLabel.a_("titleUiidProp");
		titleLabel.e(false);
		titleLabel.c(false);
		theme.applyLabelColorText(titleLabel, ThemeConstants.primaryColor);

		return titleLabel;
	}

	/**
	 * Keeps at most one section open: a tap first closes every other open section, then flips the
	 * tapped one between open and closed.
	 */
	public void bindSectionToggle(final int group, com.codename1.e.h accordion) {
		accordion.a(new com.codename1.t.b.b_2() {
			@Override
			public void a(com.codename1.t.b.a_2 evt) {
				for (int i = 0; i < expanded.length; i++) {
					if (expanded[i] && i != group) {
						expanded[i] = false;
						accordionButtons[i].e(plusIcon);
						sectionBodies[i].b(sectionContents[i]);
						root.aL();
					}
				}
				if (!expanded[group]) {
					expanded[group] = true;
					accordionButtons[group].e(minusIcon);
					// Index 2 places the contents after the header and line added in buildSection,
					// the same position group 0 gets when its contents are appended at build time.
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

	/**
	 * Ends the label with exactly one colon and a space: "Age" and "Age:" both become "Age: ".
	 * Text over 40 characters takes the com.codename1.t.at branch with applyBorderTextStyle; 40 or
	 * fewer takes the ae branch with applyBorderStyle.
	 */
	public com.codename1.t.q buildDataRow(String label, String data) {
		com.codename1.t.e.c_2 flowLayout = new com.codename1.t.e.c_2();
		flowLayout.a(0);
		flowLayout.b(1);
		com.codename1.t.q row = new com.codename1.t.q(flowLayout);
		row.a_("borderContUiidPropInner");

		String labelText = label.endsWith(":") ? (label + " ") : (label + ": ");

		if (labelText.length() > 40) {
			com.codename1.t.at labelView = new com.codename1.t.at(labelText);
			labelView.a_("dataUiidProp");
			labelView.e(false);
			labelView.c(false);
			theme.applyBorderTextStyle(labelView);
			row.a(labelView);

		} else {
			com.codename1.t.ae labelView = new com.codename1.t.ae(labelText);
			labelView.a_("dataUiidProp");
			row.a(labelView);
			theme.applyBorderStyle(labelView);
		}

		com.codename1.t.ae valueLabel = new com.codename1.t.ae(data);
		valueLabel.a_("titleUiidProp");
		theme.applyMarginStyle(valueLabel);
		row.a(valueLabel);

		return row;

	}

}
