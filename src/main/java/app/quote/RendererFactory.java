/*
 * Assembles a renderer tree. buildMainContainer makes mainContainer, then adds an empty line
 * object from buildLineRenderer and after it the subContainer from buildSubContainer. Unless
 * groupedBy is set, subContainer holds an icon-or-box from buildIconOrBox under the "West" key.
 * Under "Center" it holds a block from buildGroupedRenderer or buildCenterRenderer. Each block is
 * a title row followed by a date row from buildSubContRenderer, styled through the shared
 * RenderTheme.
 */
package app.quote;

import com.codename1.t.i_2;
import com.codename1.t.o;
import com.codename1.t.q;
import com.codename1.t.ae;
import com.codename1.t.at;
import com.codename1.t.e.a_2;
import com.codename1.t.e.b_2;

public class RendererFactory {

	private AppMain app;
	RenderTheme theme = RenderTheme.getInstance();

	
	public RendererFactory(AppMain app){
		
		this.app = app;
		
	}
	
	/******************************************** Build factories main to sub ***************************************************/
	
	public q buildMainContainer(boolean boxIcon, boolean groupedBy, boolean testing){
		
		// Builds a new tree on each call; the three flags are only forwarded to buildSubContainer.
		q mainContainer = new q(new b_2(2));
		mainContainer.a_("mainContrenderer");
		mainContainer.e(false);
		
		q line = buildLineRenderer();
		mainContainer.a(line);
		
		q subContainer = buildSubContainer(boxIcon, groupedBy, testing);
		mainContainer.a(subContainer);
		return mainContainer;
		
	}
	
	private q buildSubContainer(boolean boxIcon, boolean groupedBy, boolean testing){
		
		q subContainer = new q(new a_2());
		subContainer.a_("mainSubContrenderer");
		subContainer.e(false);
		
		// When groupedBy is true nothing goes under "West" and boxIcon is never read. With
		// groupedBy false and boxIcon true, an ae with text "Icon" goes under "West" and
		// buildCenterRenderer's result under "Center".
		if (!groupedBy){
			o iconOrBox = buildIconOrBox(boxIcon);
			subContainer.a("West", iconOrBox);
		}
		
		if (groupedBy){
			q center = buildGroupedRenderer();
			subContainer.a("Center", center);
		}
		else {
			q center = buildCenterRenderer();
			subContainer.a("Center", center);
		}

		return subContainer;
		
	}
	
	/********************************* Various sub containers ********************************************/
	
	private q buildLineRenderer(){
		
		q line = new q(new b_2(2));
		line.a_("RendererLine");
		
		return line;
		
	}
	
	private o buildIconOrBox(boolean boxIcon){
		
		o iconOrBox;
		
		if (boxIcon) {
			
			iconOrBox = new ae();
			iconOrBox.e(false);
			iconOrBox.a_("RendererIcon");
			((ae)iconOrBox).h("Icon");
			
		} else {
			
			iconOrBox = new i_2();
			iconOrBox.e(false);
			iconOrBox.a_("RendererBox");
			((i_2)iconOrBox).h("CheckBox");
		}
		
		return iconOrBox;
		
	}
		
	private q buildCenterRenderer(){
				
		q centerContainer = new q(new b_2(2));
		centerContainer.a_("RenderCenter");
		
		q titleRow = new q(new a_2());
		titleRow.a_("RenderCenter");
		
		ae header = new ae();
		header.a_("RenderHeader");
		// header is sized by labelSize and value by bodySize, both with borderColor and the
		// regular font pair.
		theme.applyLabelColor(header, com.common.theme.ThemeConstants.borderColor);
		header.h("fullfillername");
		header.u(4);
		
		ae value = new ae();
		value.a_("LabelOrange");
		theme.applyBodyColor(value, com.common.theme.ThemeConstants.borderColor);
		value.h("PolicyId");
		
		titleRow.a("West", header);
		titleRow.a("Center", value);
		
		centerContainer.a(titleRow);
		
		// Both center builders call buildSubContRenderer, so each block gets its own new date row.
		q dateRow = buildSubContRenderer();
		centerContainer.a(dateRow);
		
		return centerContainer;
		
	}
	
	private q buildGroupedRenderer(){
		
		q centerContainer = new q(new b_2(2));
		centerContainer.a_("RenderCenter");
		
		q titleRow = new q(new a_2());
		titleRow.a_("RenderCenter");
		
		// The grouped header is a TextArea, not a Label, so it is styled with the TextArea variant
		// applyLabelColorText.
		at groupHeader = new at();
		groupHeader.c(false);
		groupHeader.e(false);
		groupHeader.w(100);
		groupHeader.a_("RenderHeader");
		theme.applyLabelColorText(groupHeader, com.common.theme.ThemeConstants.borderColor);
		groupHeader.h("GroupedBy");
		
		// Unlike in buildCenterRenderer, value gets no RenderTheme call here, only its a_ name and
		// text.
		ae value = new ae();
		value.a_("LabelOrange");
		value.h("PolicyId");
		
		titleRow.a("West", groupHeader);
		titleRow.a("Center", value);
		
		centerContainer.a(titleRow);
		
		q dateRow = buildSubContRenderer();
		centerContainer.a(dateRow);
		
		return centerContainer;
		
	}
	
	private q buildSubContRenderer(){
		
		q dateRow = new q(new a_2());
		dateRow.a_("RenderSubCont");
		
		ae endDateLabel = new ae();
		endDateLabel.a_("RenderHeader2");
		// endDateLabel takes the bold pair at footerSize. startDateLabel below takes the bold pair
		// at iconSize, with the literal 0x7e7878 in place of a ThemeConstants value.
		theme.applyFooterColor(endDateLabel, com.common.theme.ThemeConstants.borderColor);
		endDateLabel.h("Enddate");
		endDateLabel.aZ().a(1, 10);
		
		dateRow.a("Center", endDateLabel);
		
		ae startDateLabel = new ae();
		startDateLabel.a_("RenderHeader3");
		theme.applyIconColor(startDateLabel, 0x7e7878);
		startDateLabel.h("startDate");
		
		dateRow.a("West", startDateLabel);
		
		return dateRow;
		
	}
	
}
